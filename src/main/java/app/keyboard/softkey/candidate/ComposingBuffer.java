/*
 * Holds composing input as one int array per typed unit in codePoints and its text in buffer; size
 * and getText both go by codePoints.
 */
package app.keyboard.softkey.candidate;

import java.util.ArrayList;
import java.util.List;

public class ComposingBuffer {
    public List<int[]> codePoints = new ArrayList<>(12);
    public StringBuilder buffer = new StringBuilder(20);

    public CharSequence getText() {
        if (codePoints.size() == 0) return null;
        return buffer;
    }

    public int size() {
        return codePoints.size();
    }

    public ComposingBuffer() {
        super();
    }
}
