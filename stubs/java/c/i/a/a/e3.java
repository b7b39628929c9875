/** Stand-in for ExoPlayer's {@code ParserException} (served: com.google.android.exoplayer:exoplayer-common:2.19.1). */
package c.i.a.a;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;

/** R8 name of {@link ParserException}: extends it with the factory callers use. */
public class e3 extends ParserException {

    protected e3(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }

    /** {@code ParserException.createForMalformedContainer(String, Throwable)}. */
    public static e3 createForMalformedContainer(String message, Throwable cause) {
        return new e3(message, cause, true, C.DATA_TYPE_MEDIA);
    }
}
