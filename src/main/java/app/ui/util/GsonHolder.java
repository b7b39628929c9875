/*
 * Shares one Gson instance through a public static field.
 */
package app.ui.util;

import com.google.gson.Gson;

public class GsonHolder {
    public static Gson gson = new Gson();
}
