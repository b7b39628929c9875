package c.i.d;

import com.google.zxing.BarcodeFormat;

/**
 * Stand-in for ZXing's BarcodeFormat under its R8 name; each constant names the real format.
 */
public enum a_2 {
    QR_CODE(BarcodeFormat.QR_CODE);

    public final BarcodeFormat format;

    a_2(BarcodeFormat format) {
        this.format = format;
    }
}
