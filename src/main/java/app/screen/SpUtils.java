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

    public SpUtils(String str, int i2) {
        this.sharedPreferences = AppContext.getApplication().getSharedPreferences(str, i2);
    }

    public static SpUtils getDefault() {
        return getInstance("", 0);
    }

    // Null, empty or all-whitespace names map to "spUtils"; one instance per name, and the first
    // call's mode wins.
    public static SpUtils getInstance(String str, int i2) {
        boolean z = true;
        if (str != null) {
            int i3 = 0;
            while (true) {
                if (i3 >= str.length()) {
                    break;
                } else if (!Character.isWhitespace(str.charAt(i3))) {
                    z = false;
                    break;
                } else {
                    i3++;
                }
            }
        }
        if (z) {
            str = "spUtils";
        }
        Map<String, SpUtils> map = instances;
        // Reads without locking first; creation is rechecked under the class lock so each name
        // gets one instance.
        SpUtils spUtils = map.get(str);
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                spUtils = map.get(str);
                if (spUtils == null) {
                    spUtils = new SpUtils(str, i2);
                    map.put(str, spUtils);
                }
            }
        }
        return spUtils;
    }

    public String getString(@NonNull String str, String str2) {
        return this.sharedPreferences.getString(str, str2);
    }

    public void putString(@NonNull String str, String str2) {
        // apply() writes asynchronously and reports no failure.
        this.sharedPreferences.edit().putString(str, str2).apply();
    }
}
