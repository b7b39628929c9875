package c.i.d;

import com.google.zxing.EncodeHintType;

/**
 * Stand-in for ZXing's EncodeHintType under its R8 name; each constant names the real hint type.
 */
public enum f_2 {
    CHARACTER_SET(EncodeHintType.CHARACTER_SET),
    ERROR_CORRECTION(EncodeHintType.ERROR_CORRECTION),
    MARGIN(EncodeHintType.MARGIN);

    public final EncodeHintType type;

    f_2(EncodeHintType type) {
        this.type = type;
    }
}
