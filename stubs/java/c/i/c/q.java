/** Stand-in for Gson's {@code JsonIOException} (served: com.google.code.gson:gson:2.8.9). */
package c.i.c;

import com.google.gson.JsonParseException;

/** R8 name of {@code JsonIOException}, which is final: a sibling under the same parent. */
public class q extends JsonParseException {

    public q(Throwable cause) {
        super(cause);
    }
}
