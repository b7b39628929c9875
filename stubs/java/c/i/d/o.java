package c.i.d;

import com.google.zxing.ResultPoint;

/**
 * Stand-in for ZXing's ResultPoint under its R8 name; extends the real class.
 */
public class o extends ResultPoint {

    public o(float x, float y) {
        super(x, y);
    }
}
