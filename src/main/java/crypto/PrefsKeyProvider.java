/*
 * Supplies the cipher key and IVs for one key size. The first getKey call Base64-decodes the key
 * from private shared preferences. If no key is stored, it generates random bytes, saves them and
 * keeps them in memory. Each generateIv call returns fresh random bytes of the configured IV
 * length.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cipher.keys.KeyProvider;

import com.facebook.crypto.CryptoConfig;

public class PrefsKeyProvider implements KeyProvider {

    public final SharedPreferences prefs;
    public final SeededSecureRandom random;
    public final CryptoConfig keyType;

    public byte[] key;
    public boolean keyReady;

    public PrefsKeyProvider(Context context, CryptoConfig keyType) {
        this.prefs = context.getSharedPreferences(
                (keyType == CryptoConfig.KEY_128) ? "crypto" : ("crypto." + keyType), Context.MODE_PRIVATE);
        this.random = new SeededSecureRandom();
        this.keyType = keyType;
    }

    @Override
    public synchronized byte[] getKey() {
        if (!keyReady) {
            byte[] selectKey;
            int keyLength = keyType.keyLength;

            String encodedKey = prefs.getString("cipher_key", null);
            if (encodedKey == null) {
                // key needs creating
                selectKey = new byte[keyLength];
                random.nextBytes(selectKey);
                // write key
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("cipher_key", Base64.encodeToString(selectKey, Base64.DEFAULT));
                // commit() writes synchronously, so the new key is stored before it is first
                // returned.
                prefsEditor.commit();
            } else {
                selectKey = Base64.decode(encodedKey, Base64.DEFAULT);
            }
            key = selectKey;
        }
        // Once keyReady is set, later calls skip preferences and return the cached array;
        // synchronized stops two first calls from creating different keys.
        keyReady = true;
        return key;
    }

    @Override
    public byte[] generateIv() {
        byte[] iv = new byte[keyType.ivLength];
        random.nextBytes(iv);
        return iv;
    }
}
