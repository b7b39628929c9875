package c.i.d;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Stand-in for ZXing's ResultPointCallback under its R8 name: a real callback whose points are
 * handed to {@link #a(o)}.
 */
public interface p extends ResultPointCallback {

    void a(o point);

    @Override
    default void foundPossibleResultPoint(ResultPoint point) {
        a(point instanceof o ? (o) point : new o(point.getX(), point.getY()));
    }
}
