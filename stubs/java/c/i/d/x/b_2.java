package c.i.d.x;

import c.i.d.a_2;
import c.i.d.f_2;
import c.i.d.q;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for ZXing's QRCodeWriter under its R8 name: converts the short-named format and hints
 * to the real ones and hands the work on to the real writer.
 */
public final class b_2 {

    private final QRCodeWriter writer = new QRCodeWriter();

    public c.i.d.s.b_2 a(String contents, a_2 format, int width, int height, Map<f_2, ?> hints)
            throws q {
        Map<EncodeHintType, Object> realHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<f_2, ?> entry : hints.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof c.i.d.x.c.f_2) {
                    value = ((c.i.d.x.c.f_2) value).level;
                }
                realHints.put(entry.getKey().type, value);
            }
        }
        try {
            return new c.i.d.s.b_2(writer.encode(contents, format.format, width, height, realHints));
        } catch (WriterException e) {
            throw new q(e);
        }
    }
}
