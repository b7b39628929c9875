package c.i.d.s;

import com.google.zxing.common.BitMatrix;

/**
 * Stand-in for ZXing's BitMatrix under its R8 name: wraps the real matrix.
 */
public final class b_2 {

    public final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
    }

    /** Whether the module at column x, row y is set. */
    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }
}
