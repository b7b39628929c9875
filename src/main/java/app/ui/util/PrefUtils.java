/*
 * Wraps Hawk-backed preferences in typed getters and setters with defaults. It also provides
 * locale checks, chunked debug logging, a check for the foreground activity and a zoom-factor
 * lookup. Locale checks use LocaleHelper when the flavor has a custom locale, and the system
 * default otherwise. Getters never write, so a key holds a value only after some Hawk.put with
 * that key, such as the -1 scan start time the unbind callbacks save.
 */
package app.ui.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.kk.taurus.playerbase.render.AspectRatio;
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.flavor.Flavors;
import app.language.LocaleHelper;

public class PrefUtils {
    /**
     * Logs only when logConstrain is true. Messages up to 3072 characters go out in one call;
     * longer ones are cut from the front in 3072-character pieces.
     */
    public static void logChunked(String tag, String message, boolean logConstrain) {
        if (!logConstrain) {
            return;
        }
        int maxLogSize = 3 * 1024;

        if (message.length() <= maxLogSize) {
            Log.d(tag, message);
            return;
        }

        //Log over 3k, slice
        while (message.length() > maxLogSize) {
            // Example: a 7000-character message is logged as 3072, 3072 and then the remaining 856
            // characters.
            String chunk = message.substring(0, maxLogSize);
            message = message.replace(chunk, "");
            Log.d(tag, chunk);
        }

        Log.d(tag, message);
    }

    public static String getActivationCode() {
        return Hawk.get("activation_code", "");
    }

    public static String getDeviceAccount(String defaultValue) {
        return Hawk.get("device_account", defaultValue);
    }

    public static String getDevicePwd() {
        return Hawk.get("device_pwd", "");
    }

    public static AspectRatio getPlayRatio() {
        return Hawk.get("play_ratio", AspectRatio.AspectRatio_MATCH_PARENT);
    }

    public static int getPlayType() {
        return Hawk.get("play_type", 0);
    }

    /**
     * Returns 0 when never set, and -1 after an unbind or login reset; getRemainingTime adds one
     * week to this value.
     */
    public static long getScanStartTime() {
        return Hawk.get("scan_start_time", 0L);
    }

    /**
     * Only the video and GarraRel flavors read the stored speech locale, which defaults to China's
     * language and country. Other flavors follow the system default. The result is null only when
     * the language is empty; an empty country gives a language-only Locale.
     */
    public static Locale getSpeechLocale() {
        String language = "";
        String country = "";
        if (Flavors.getInstance().isVideo() || Flavors.getInstance().isGarraRel()) {
            language = Hawk.get("speech_language", Locale.CHINA.getLanguage());
            country = Hawk.get("speech_country", Locale.CHINA.getCountry());
        } else {
            language = Locale.getDefault().getLanguage();
            country = Locale.getDefault().getCountry();
        }

        if (!TextUtils.isEmpty(language)) {
            Locale locale;
            if (!TextUtils.isEmpty(country)) {
                locale = new Locale(language, country);
            } else {
                locale = new Locale(language);
            }
            return locale;
        }

        return null;
    }

    public static int getSubtitleColor() { return Hawk.get("subtitle_color", Color.WHITE); }

    public static int getSubtitlePosition() {
        return Hawk.get("subtitle_position", 0);
    }

    public static int getSubtitleSize() {
        // Defaults to 28 when no subtitle size has been saved.
        return Hawk.get("subtitle_size", 28);
    }

    public static boolean isChineseLocale() {
        // Only the language is compared, so zh_TW and zh_HK also count as Chinese here.
        if (Flavors.getInstance().flavor.isCustomLocale()) {
            return LocaleHelper.getInstance().getLocale().getLanguage().equals(Locale.CHINESE.getLanguage());
        }

        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    public static boolean containsChinese(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        // find succeeds if a single character anywhere in the text matches the CJK range U+4E00 to
        // U+9FA5 or one of the listed full-width punctuation marks.
        String regex = "[\u4e00-\u9fa5|\\！|\\，|\\。|\\（|\\）|\\《|\\》|\\“|\\”|\\？|\\：|\\；|\\【|\\】]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return true;
        }

        return false;
    }

    public static boolean isHongKongLocale() {
        if (Flavors.getInstance().flavor.isCustomLocale()) {
            // Compares the whole toString result, so only exactly zh_HK matches; a locale carrying
            // a script or variant does not.
            return LocaleHelper.getInstance().getLocale().toString().equals("zh_HK");
        }

        return Locale.getDefault().toString().equals("zh_HK");
    }

    public static boolean isLiveChannelReverse() {
        // Defaults to true, unlike live_show_time, which defaults to false.
        return Hawk.get("live_channel_reverse", true);
    }

    public static boolean isLiveCrossGroup(boolean defaultValue) {
        return Hawk.get("live_cross_group", defaultValue);
    }

    public static boolean isLiveShowTime() {
        return Hawk.get("live_show_time", false);
    }

    /**
     * Compares this activity's class name with the top activity of the first task from
     * getRunningTasks(1). A null activity or an empty task list gives false.
     */
    public static boolean isActivityTop(Activity activity) {
        boolean isTop = false;
        if (activity != null) {
            String activiyName = activity.getClass().getName();
            if (!TextUtils.isEmpty(activiyName)){
                ActivityManager activityManager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runList = activityManager.getRunningTasks(1);
                if (runList != null && runList.size() > 0) {
                    if (activiyName.equals(runList.get(0).topActivity.getClassName())){
                        isTop = true;
                    }
                }
            }
        }

        return isTop;
    }

    public static boolean isTaiwanLocale() {
        if (Flavors.getInstance().flavor.isCustomLocale()) {
            return LocaleHelper.getInstance().getLocale().toString().equals("zh_TW");
        }

        return Locale.getDefault().toString().equals("zh_TW");
    }

    public static void setPlayType(int playType) {
        Hawk.put("play_type", playType);
    }

    /**
     * CountDownUtils and the unbind and login callbacks write -1 here to reset the deadline.
     */
    public static void setScanStartTime(long time) {
        Hawk.put("scan_start_time", time);
    }

    public static void setSpeechLocale(Locale locale) {
        // An empty language leaves both stored values unchanged. The country is written even when
        // empty, which later produces a language-only Locale.
        if (!TextUtils.isEmpty(locale.getLanguage())) {
            Hawk.put("speech_language", locale.getLanguage());
            Hawk.put("speech_country", locale.getCountry());
        }
    }

    /**
     * Maps 1 to 3 to small, medium and large, and 4 to 6 to progressively smaller leanback focus
     * zoom fractions.
     */
    public static int getZoomFactorFraction(int zoomFactor) {
        switch (zoomFactor) {
            case 1:
                return R.fraction.lb_focus_zoom_factor_small;
            case 2:
                return R.fraction.lb_focus_zoom_factor_medium;
            case 3:
                return R.fraction.lb_focus_zoom_factor_large;
            case 4:
                return R.fraction.lb_focus_zoom_factor_xsmall;
            case 5:
                return R.fraction.lb_focus_zoom_factor_xxsmall;
            case 6:
                return R.fraction.lb_focus_zoom_factor_xxxsmall;
        }

        // Any other factor returns 0, which is not a resource id.
        return 0;
    }
}
