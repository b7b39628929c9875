package crypto;

import cipher.library.CryptoLibrary;
import cipher.library.DefaultCryptoLibrary;

public class CryptoManager {

    public final CryptoLibrary keyStore;
    public static CryptoManager instance;

    /**
     * Each instance builds its own DefaultCryptoLibrary in keyStore.
     */
    public CryptoManager() {
        keyStore = new DefaultCryptoLibrary();
        new SeededSecureRandom();
    }
}
