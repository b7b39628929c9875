/*
 * Static holder shared across the process: App.onCreate stores the Application and battery
 * receiver once, and StartupTask reads the application back through getApplication.
 */
package app.device;

import android.annotation.SuppressLint;
import android.app.Application;

import com.zy.devicelibrary.broadcast.BatteryBroadcastReceiver;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

/**
 * 持有Application及电池广播接收器
 */
public class AppContext {

    @SuppressLint("StaticFieldLeak")
    public static Application sApplication;

    public static BatteryBroadcastReceiver mBatteryBroadcastReceiver;

    /**
     * DisplayMetrics fields of the system Resources, cached by DensityFixer; null before its first
     * run.
     */
    public static List<Field> metricsFields;

    /**
     * Returns the stored application; if none was set, requireNonNull throws NullPointerException
     * instead of returning null.
     */
    public static Application getApplication() {
        if (sApplication != null) {
            return sApplication;
        }
        Objects.requireNonNull(sApplication, "reflect failed.");

        return sApplication;
    }
}
