/*
 * Runnable that calls q0.INSTANCE.getAdvertisingId with the stored application; any exception,
 * including one for a missing application, is only printed.
 */
package app.device.service;

import app.device.AppContext;

import c.i.b.b.q0;

/**
 * 启动任务
 */
public final class StartupTask implements Runnable {

    @Override
    public void run() {
        try {
            q0.INSTANCE.getAdvertisingId(AppContext.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
