/** Stand-in for Gson's {@code JsonElement} (served: com.google.code.gson:gson:2.8.9). */
package c.i.c;

import com.google.gson.JsonElement;

/**
 * R8 name of {@link JsonElement}. The real element kinds are final, so this holds one instead of
 * being one.
 */
public class p {

    /** The parsed element. */
    public final JsonElement element;

    public p(JsonElement element) {
        this.element = element;
    }
}
