package c.i.d;

import com.google.zxing.LuminanceSource;

/**
 * Stand-in for ZXing's LuminanceSource under its R8 name: a real luminance source whose width and
 * height are fields a and b, and whose matrix and rows come from {@link #a()} and
 * {@link #b(int, byte[])}.
 */
public abstract class h_2 extends LuminanceSource {

    /** Width in pixels. */
    public final int a;
    /** Height in pixels. */
    public final int b;

    protected h_2(int width, int height) {
        super(width, height);
        this.a = width;
        this.b = height;
    }

    /** The whole luminance matrix, row-major. */
    public abstract byte[] a();

    /** One row of luminance, reusing row when it is large enough. */
    public abstract byte[] b(int y, byte[] row);

    @Override
    public byte[] getMatrix() {
        return a();
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return b(y, row);
    }
}
