/*
 * Computes MD5 with a new MessageDigest for each call and renders the 16 digest bytes as hex, two
 * digits per byte with the high nibble first. The string form hashes in one step. The file form
 * reads in 8 KB chunks, so a large update file is never held whole in memory.
 */
package common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32-character lowercase hex: of a string (image transform cache keys) and of a
 * file's bytes (checking a downloaded update against the server's app_md5).
 */
public final class Md5Utils {

    private Md5Utils() {
    }

    /**
     * Digest of the UTF-8 bytes of str, e.g. "" gives "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String md5(String str) {
        // MessageDigest carries state, so a fresh instance keeps concurrent callers apart.
        MessageDigest digest = newDigest();
        return toHex(digest.digest(str.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Digest of the file's content, or "" when the file can't be read, which never equals a
     * server checksum.
     */
    public static String md5(File file) {
        MessageDigest digest = newDigest();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            return "";
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this wraps a checked exception that
            // should not occur.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask after the shift drops the sign bits of a negative byte; for example, 0xA3
            // gives a, then 3.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
