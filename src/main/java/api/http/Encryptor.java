/*
 * Hashes a text with MD5 and writes the 16-byte digest as 32 upper-case hex digits. One lazily
 * created instance is shared. It holds no state, and each call takes a fresh MessageDigest, so
 * calls need no locking.
 */
package api.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns the play password into the token that stream URLs carry after the account: the
 * upper-case hex MD5 digest of its UTF-8 bytes, the same digest form as the device fingerprint of
 * the HTTP parameters (MD_AES_PARAM.tk). The token holds only URL-safe characters.
 */
public class Encryptor {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile Encryptor instance;

    public static Encryptor getInstance() {
        if (instance == null) {
            synchronized (Encryptor.class) {
                if (instance == null) {
                    instance = new Encryptor();
                }
            }
        }
        return instance;
    }

    /**
     * The token of the given text; null gives null.
     */
    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
        byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            int v = b & 0xFF;
            // Integer.toHexString drops leading zeros, so a single digit is padded: byte 5 gives
            // "05", and byte -1 (v 255) gives "ff".
            if (v <= 0x0F) {
                builder.append('0');
            }
            builder.append(Integer.toHexString(v));
        }
        return builder.toString().toUpperCase();
    }
}
