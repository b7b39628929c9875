/*
 * Stateless wrappers around two converters. The a_2 constants turn simplified script into Hong
 * Kong or Taiwan script, and ZhConverterUtil goes the other way. The locale helpers choose a
 * direction from PrefUtils. Every path returns null or empty input unchanged, without calling a
 * converter.
 */
package app.core.common;

import android.text.TextUtils;

import app.ui.util.PrefUtils;

import c.h.a.a.a.d.a_2;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * Converts Chinese text between simplified and traditional script for the app's locale: names,
 * titles and descriptions come from the server in one script and are shown in Hong Kong or Taiwan
 * script when the app runs in that locale, in simplified script otherwise. The traditional scripts
 * come from the converter App preloads at start; the simplified one from opencc4j directly.
 */
public class RequestParams {

    /**
     * Simplified to Hong Kong traditional script.
     */
    public static String toHongKong(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return a_2.SIMPLE_TO_HONGKONG.convert(text);
    }

    /**
     * Simplified to Taiwan traditional script.
     */
    public static String toTaiwan(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return a_2.SIMPLE_TO_TAIWAN.convert(text);
    }

    /**
     * Traditional to simplified script; simplified text comes back unchanged.
     */
    public static String toSimplified(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return ZhConverterUtil.toSimple(text);
    }

    /**
     * Simplified to traditional script in the variant of the app's locale: Taiwan script in a
     * Taiwan locale, Hong Kong script in any other.
     */
    public static String toTraditional(String text) {
        // Nothing here checks for a simplified locale: outside Taiwan the Hong Kong variant is
        // used, even in a mainland locale.
        return PrefUtils.isTaiwanLocale() ? toTaiwan(text) : toHongKong(text);
    }

    /**
     * The text in the script of the app's locale: Hong Kong or Taiwan script in those locales,
     * simplified script in any other. Text already in the locale's script comes back unchanged.
     */
    public static String toLocaleText(String text) {
        // Hong Kong is checked first, so it wins if both checks are true. In any other locale,
        // traditional text ends up simplified.
        if (PrefUtils.isHongKongLocale()) {
            return toHongKong(text);
        } else if (PrefUtils.isTaiwanLocale()) {
            return toTaiwan(text);
        }
        return toSimplified(text);
    }
}
