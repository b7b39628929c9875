/*
 * Carries no data, because the constructor's three arguments are not stored.
 */
package app.params;

public class IntStringPairParams {

    public IntStringPairParams(int timeband, String deviceType, String deviceID) {
    }
}
