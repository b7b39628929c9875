/*
 * SecureRandom that sets RequestParams.initialized under a lock on that class before it produces
 * any bytes.
 */
package crypto;

import java.security.SecureRandom;

import api.RequestParams;

public class SeededSecureRandom extends SecureRandom {

    @Override
    public synchronized void nextBytes(byte[] bytes) {
        synchronized (RequestParams.class) {
            if (!RequestParams.initialized) {
                RequestParams.initialized = true;
            }
        }
        super.nextBytes(bytes);
    }
}
