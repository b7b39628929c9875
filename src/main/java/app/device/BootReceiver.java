/*
 * On every broadcast it receives, whatever the action, it reads the stored "device_boot_start"
 * flag, which is false when never stored, and starts TVPlayBackActivity only when the flag is set.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.tv.playback.ui.TVPlayBackActivity;

/**
 * 开机启动：设置中开启"开机启动"时，设备启动后打开启动页
 */
public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Hawk.get("device_boot_start", false)) {
            // NEW_TASK is required because a receiver's context is not an activity.
            context.startActivity(new Intent(context, TVPlayBackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
