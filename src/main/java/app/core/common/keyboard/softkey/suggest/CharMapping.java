/*
 * Builds a lookup table once, at class initialization, indexed by char value. Callers must keep
 * the index below baseChars.length (0x500).
 */
package app.core.common.keyboard.softkey.suggest;

import java.text.Normalizer;

/**
 * Base letters for comparing typed and suggested words: for each char below U+0500 the char
 * without its accents (the first char of its canonical decomposition, so 'é' gives 'e');
 * chars without one map to themselves.
 */
public final class CharMapping {

    public static final char[] baseChars = buildBaseChars();

    private CharMapping() {
    }

    private static char[] buildBaseChars() {
        char[] chars = new char[0x500];
        for (int c = 0; c < chars.length; c++) {
            String decomposed = Normalizer.normalize(String.valueOf((char) c), Normalizer.Form.NFD);
            // NFD splits 'é' (U+00E9) into 'e' plus a combining accent, and the first char is
            // kept. A char with no decomposition comes back as itself.
            chars[c] = decomposed.isEmpty() ? (char) c : decomposed.charAt(0);
        }
        return chars;
    }
}
