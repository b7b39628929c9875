/*
 * Copies the system display's xdpi into the application's display metrics and into the
 * DisplayMetrics objects held by fields of the system Resources object. On the first run it walks
 * the Resources class and its superclasses by reflection, caching in AppContext.metricsFields each
 * matching field whose value is non-null. Later runs skip the scan and rewrite only those cached
 * fields.
 */
package app.screen;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.device.AppContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class DensityFixer implements Runnable {
    @Override // java.lang.Runnable
    public void run() {
        Resources system = Resources.getSystem();
        float f = Resources.getSystem().getDisplayMetrics().xdpi;
        system.getDisplayMetrics().xdpi = f;
        AppContext.getApplication().getResources().getDisplayMetrics().xdpi = f;
        // A null list means the scan has not run yet. An empty list after a scan means no field
        // matched, and later runs then change nothing beyond the application metrics.
        List<Field> list = AppContext.metricsFields;
        if (list == null) {
            AppContext.metricsFields = new ArrayList<>();
            // Walk the Resources class hierarchy and cache every DisplayMetrics field
            Class<?> clazz = system.getClass();
            Field[] declaredFields = clazz.getDeclaredFields();
            // The walk ends at the first class that declares no fields, or after the class with no
            // superclass.
            while (declaredFields != null && declaredFields.length > 0) {
                for (Field field : declaredFields) {
                    // A field typed as DisplayMetrics or any supertype passes this test; a value
                    // that is not a DisplayMetrics fails the cast inside the try and is skipped.
                    if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                        field.setAccessible(true);
                        DisplayMetrics displayMetrics = null;
                        try {
                            displayMetrics = (DisplayMetrics) field.get(system);
                        } catch (Exception unused) {
                        }
                        if (displayMetrics != null) {
                            AppContext.metricsFields.add(field);
                            displayMetrics.xdpi = f;
                        }
                    }
                }
                clazz = clazz.getSuperclass();
                if (clazz == null) {
                    return;
                }
                declaredFields = clazz.getDeclaredFields();
            }
            return;
        }
        for (Field field2 : list) {
            try {
                DisplayMetrics displayMetrics2 = (DisplayMetrics) field2.get(system);
                if (displayMetrics2 != null) {
                    displayMetrics2.xdpi = f;
                }
            } catch (Exception e2) {
                // A failing cached field is only printed, so the remaining fields are still
                // updated.
                e2.printStackTrace();
            }
        }
    }
}
