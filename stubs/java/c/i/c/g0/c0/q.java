/** Stand-in for Gson's {@code TypeAdapters} (served: com.google.code.gson:gson:2.8.9). */
package c.i.c.g0.c0;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import c.i.c.i0.a_2;
import c.i.c.i0.d_2;
import c.i.c.p;

/** R8 name of {@link TypeAdapters}; {@link #V} is {@code JSON_ELEMENT}. */
public final class q {

    /** {@code TypeAdapters.JSON_ELEMENT}. */
    public static final ElementAdapter V = new ElementAdapter();

    private q() {
    }

    /** The JSON_ELEMENT adapter as callers use it. */
    public static final class ElementAdapter {

        ElementAdapter() {
        }

        /** {@code read(JsonReader)}. */
        public p a(a_2 reader) throws IOException {
            try {
                return new p(TypeAdapters.JSON_ELEMENT.read(reader));
            } catch (MalformedJsonException e) {
                // Gson's adapter lets MalformedJsonException through unchanged; this stub rethrows
                // it as d_2.
                throw new d_2(e);
            }
        }
    }
}
