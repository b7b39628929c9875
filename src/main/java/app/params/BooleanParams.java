/*
 * Carries no data, because the constructor takes a flag but stores nothing.
 */
package app.params;

public class BooleanParams {

    public BooleanParams(boolean mIsSpeeding) {
    }
}
