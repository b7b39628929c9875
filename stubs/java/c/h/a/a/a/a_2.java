package c.h.a.a.a;

import android.util.Log;

/**
 * Stand-in for a Chinese script converter's preloader (R8 name only): converts a short sample with
 * each given type so that the conversion tables are loaded before first use.
 */
public final class a_2 implements Runnable {

    private static final String TAG = "ConverterPreload";
    private static final String SAMPLE = "简体中文";

    private final c.h.a.a.a.d.a_2[] types;

    public a_2(c.h.a.a.a.d.a_2[] types) {
        this.types = types;
    }

    @Override
    public void run() {
        for (c.h.a.a.a.d.a_2 type : types) {
            try {
                type.convert(SAMPLE);
            } catch (RuntimeException e) {
                Log.w(TAG, "preload failed for " + type, e);
            }
        }
    }
}
