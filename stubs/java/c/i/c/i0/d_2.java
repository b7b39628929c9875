/** Stand-in for Gson's {@code MalformedJsonException} (served: com.google.code.gson:gson:2.8.9). */
package c.i.c.i0;

import java.io.IOException;

/**
 * R8 name of {@code MalformedJsonException}, which is final: a sibling under IOException.
 * {@link c.i.c.g0.c0.q} rethrows the real one as this.
 */
public class d_2 extends IOException {

    public d_2(Throwable cause) {
        // The message is cause.getMessage(), where MalformedJsonException(Throwable) gets
        // IOException's cause.toString().
        super(cause.getMessage(), cause);
    }
}
