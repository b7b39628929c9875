/** Stand-in for Gson's {@code JsonReader} (served: com.google.code.gson:gson:2.8.9). */
package c.i.c.i0;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** R8 name of {@link JsonReader}: extends it with the short members callers use. */
public class a_2 extends JsonReader {

    public a_2(Reader in) {
        super(in);
    }

    /** {@code peek()}. */
    public JsonToken x() throws IOException {
        return peek();
    }

    /**
     * {@code locationString()} (" at line L column C path P"), read from {@link #toString()},
     * which is the class name followed by it.
     */
    public String j() {
        return toString().substring(getClass().getSimpleName().length());
    }
}
