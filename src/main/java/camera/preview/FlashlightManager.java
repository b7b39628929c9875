/*
 * Looks up the hardware service and its setFlashlightEnabled method once, in static initialisers
 * when the class loads, and caches both; setFlashlight only invokes the cached method. Any failure
 * during lookup yields null, and a null service or method turns switching into a no-op.
 */
package camera.preview;

import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Switches the flashlight through the system "hardware" service, as ZXing's camera driver does.
 * The service (IHardwareService) exists only on old Android releases and is reached by
 * reflection; where it is missing, switching does nothing.
 */
final class FlashlightManager {
    private static final String TAG = "FlashlightManager";

    private static final Object sHardwareService = getHardwareService();
    /**
     * Must stay below sHardwareService: static fields initialise in textual order, and if the two
     * were swapped this one would see null and never find the method.
     */
    private static final Method sSetFlashEnabledMethod = getSetFlashEnabledMethod(sHardwareService);

    private FlashlightManager() {
    }

    /** Turns the flashlight on or off where the device allows it. */
    static void setFlashlight(boolean active) {
        if (sHardwareService == null || sSetFlashEnabledMethod == null) {
            return;
        }
        try {
            sSetFlashEnabledMethod.invoke(sHardwareService, active);
        } catch (Exception e) {
            Log.w(TAG, "Unexpected error while switching the flashlight", e);
        }
    }

    private static Object getHardwareService() {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            // ServiceManager.getService returns the raw binder, or null when no service of that
            // name is registered.
            Object binder = getService.invoke(null, "hardware");
            if (binder == null) {
                return null;
            }
            Class<?> stub = Class.forName("android.os.IHardwareService$Stub");
            Method asInterface = stub.getMethod("asInterface", IBinder.class);
            // asInterface wraps the binder in a proxy whose class offers the service methods
            // looked up below.
            return asInterface.invoke(null, binder);
        } catch (Exception e) {
            // No hardware service on this release: the flashlight is left to the camera parameters.
            return null;
        }
    }

    private static Method getSetFlashEnabledMethod(Object hardwareService) {
        if (hardwareService == null) {
            return null;
        }
        try {
            return hardwareService.getClass().getMethod("setFlashlightEnabled", boolean.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
