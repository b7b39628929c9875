/*
 * Answers screen-size and device-type questions for the UI. Real metrics are read by reflection on
 * an Activity's Display, and the other size helpers read the default display from the window
 * service. isTvDevice combines UI mode, a reflected system property and smallest screen width into
 * one decision.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.box.imtv.App;

import java.lang.reflect.Method;

public class ScreenUtil {
    /**
     * Needs an Activity context, because the cast fails otherwise. getRealMetrics is reached by
     * reflection; if that call throws, the error is printed and the DisplayMetrics is returned
     * unfilled.
     */
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        try {
            Class clazz = Class.forName("android.view.Display");
            Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, realDisplayMetrics);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return realDisplayMetrics;
    }

    /**
     * Inherits getRealDisplayMetrics' Activity requirement and its unfilled result on failure.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics realDisplayMetrics = getRealDisplayMetrics(context);
        return realDisplayMetrics.heightPixels;
    }

    /**
     * 常规手机获取到的都是竖屏，所以宽度是短边，高度是长边。因此取出两者最大值即为长边
     */
    public static int getMaxScreenSize(Context context) {
        // Taking the larger side makes the result the same whether the display currently reports
        // portrait or landscape.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return Math.max(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());
    }

    /**
     * 常规手机获取到的都是竖屏，所以宽度是短边，高度是长边。因此取出两者最小值即为短边
     */
    public static int getMinScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return Math.min(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());
    }

    public static int getDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static int getDisplayWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Checks run in order. A television UI mode returns true, then a reflected system property
     * naming a phone-like build returns false, and otherwise screen width decides.
     */
    public static boolean isTvDevice(final Context context) {
        if (TextUtils.equals("com.tv.playback", "com.box.imtv.tv")) {
            //TV 包强制为TV
            return true;
        } else if (TextUtils.equals("com.tv.playback", "com.box.imtv.mobile")) {
            //手机包强制为手机
            return false;
        }
        final boolean isDefaultTV = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        if (isDefaultTV) {
            return true;
        }

        String roBuildCharacteristics = "";
        try {
            @SuppressLint("PrivateApi") final Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            @SuppressWarnings("JavaReflectionMemberAccess") final Method get = systemPropertiesClass.getMethod("get", String.class, String.class);
            // SystemProperties is reached by reflection. Any failure is printed or swallowed and
            // the initial value is kept.
            roBuildCharacteristics = (String) get.invoke(systemPropertiesClass, "ro.build.characteristics", "");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        PrefUtils.logChunked("ScreenUtil", "[Ciel_Debug] isMobileByRoBuildCharacteristics: " + roBuildCharacteristics, false);
        // These three build characteristics mark the device as not a TV.
        final boolean isMobileByRoBuildCharacteristics =
                TextUtils.equals(roBuildCharacteristics, "default") ||
                        TextUtils.equals(roBuildCharacteristics, "tablet") ||
                        TextUtils.equals(roBuildCharacteristics, "nosdcard");
        if (isMobileByRoBuildCharacteristics) {
            return false;
        }

        // Otherwise a smallest width of 720dp or more, or App.isLargeScreen, counts as TV. For
        // example, 960dp qualifies, while 600dp qualifies only if the flag is set.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 720 || App.isLargeScreen;
    }
}
