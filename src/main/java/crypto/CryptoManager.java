/*
 * Exposes a native crypto library object through the final keyStore field, beside a public static
 * instance field of the same class type.
 */
package crypto;

import com.facebook.crypto.util.NativeCryptoLibrary;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

public class CryptoManager {

    public final NativeCryptoLibrary keyStore;
    public static CryptoManager instance;

    /**
     * Each instance builds its own SystemNativeCryptoLibrary in keyStore.
     */
    public CryptoManager() {
        keyStore = new SystemNativeCryptoLibrary();
        new SeededSecureRandom();
    }
}
