/** Stand-in for Gson's {@code JsonNull} (served: com.google.code.gson:gson:2.8.9). */
package c.i.c;

import com.google.gson.JsonNull;

/** R8 name of {@link JsonNull}; {@link #a} is {@code JsonNull.INSTANCE}. */
public final class r extends p {

    /** {@code JsonNull.INSTANCE}. */
    public static final r a = new r();

    private r() {
        super(JsonNull.INSTANCE);
    }
}
