package c.i.d.x.c;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * Stand-in for ZXing's QR ErrorCorrectionLevel under its R8 name; each constant names the real
 * level.
 */
public enum f_2 {
    H(ErrorCorrectionLevel.H);

    public final ErrorCorrectionLevel level;

    f_2(ErrorCorrectionLevel level) {
        this.level = level;
    }
}
