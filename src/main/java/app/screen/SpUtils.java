/*
 * Keeps one SharedPreferences wrapper per file name in a static map and creates it from the
 * application context on the first request. A null, empty or all-whitespace name falls back to
 * "spUtils". The mode is used only when an instance is first created, so a later call with another
 * mode gets the existing instance.
 */
package app.screen;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.device.AppContext;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({"ApplySharedPref"})
public final class SpUtils {
    public static final Map<String, SpUtils> instances = new HashMap();

    public SharedPreferences sharedPreferences;

    public SpUtils(String name, int mode) {
        this.sharedPreferences = AppContext.getApplication().getSharedPreferences(name, mode);
    }

    public static SpUtils getDefault() {
        return getInstance("", 0);
    }

    // For example, getInstance("  ", 0) and getDefault() both resolve to the name "spUtils" and
    // share one instance.
    public static SpUtils getInstance(String name, int mode) {
        boolean blank = true;
        if (name != null) {
            int i = 0;
            while (true) {
                if (i >= name.length()) {
                    break;
                } else if (!Character.isWhitespace(name.charAt(i))) {
                    blank = false;
                    break;
                } else {
                    i++;
                }
            }
        }
        if (blank) {
            name = "spUtils";
        }
        // The first lookup is unlocked. The re-check under the class lock ensures that only one
        // instance is put for each name among callers that reach the lock.
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                spUtils = instances.get(name);
                if (spUtils == null) {
                    spUtils = new SpUtils(name, mode);
                    instances.put(name, spUtils);
                }
            }
        }
        return spUtils;
    }

    public String getString(@NonNull String str, String str2) {
        return this.sharedPreferences.getString(str, str2);
    }

    public void putString(@NonNull String str, String str2) {
        // apply writes to disk asynchronously, but getString sees the new value at once.
        this.sharedPreferences.edit().putString(str, str2).apply();
    }
}
