/*
 * Carries no data, because the constructor takes a locale but stores nothing.
 */
package app.params;

import java.util.Locale;

public class LocaleParams {

    public LocaleParams(Locale mLocale) {
    }
}
