/*
 * Carries no data, because the constructor takes a code but stores nothing.
 */
package app.params;

public class IntParams {

    public IntParams(int code) {
    }
}
