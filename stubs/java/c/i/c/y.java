/** Stand-in for Gson's {@code JsonSyntaxException} (served: com.google.code.gson:gson:2.8.9). */
package c.i.c;

import com.google.gson.JsonParseException;

/** R8 name of {@code JsonSyntaxException}, which is final: a sibling under the same parent. */
public class y extends JsonParseException {

    public y(Throwable cause) {
        super(cause);
    }
}
