/*
 * Carries no data, because the constructor's two arguments are not stored.
 */
package app.params;

public class IntStringParams {

    public IntStringParams(int start, String message) {
    }
}
