/** Stand-in for Conceal's {@code KeyChain}, key part (served: conceal 1.1.3). */
package cipher.keys;

/**
 * The cipher-key and IV part of {@code com.facebook.crypto.keychain.KeyChain}, under the names its
 * one implementation (crypto.PrefsKeyProvider) uses; Conceal's interface also asks for a MAC key
 * and key destruction, which that class does not have.
 */
public interface KeyProvider {

    /** {@code getCipherKey()}: the stored key, created on first use. */
    byte[] getKey();

    /** {@code getNewIV()}: a fresh random initialisation vector. */
    byte[] generateIv();
}
