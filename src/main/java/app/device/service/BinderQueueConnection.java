/*
 * ServiceConnection that hands each bound IBinder to another thread through a one-slot blocking
 * queue, so a caller can take from it to wait for the binding.
 */
package app.device.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * binder队列连接
 */
public final class BinderQueueConnection implements ServiceConnection {

    public boolean connected = false;

    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public BinderQueueConnection(BindingHost mBindingHost) {

    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // With capacity 1, put blocks until a previously queued binder has been taken.
            binderQueue.put(iBinder);
        } catch (InterruptedException e) {

        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
