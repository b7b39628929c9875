/*
 * Holds one shared Gson with default settings and passes it the caller's reader and Type. Taking a
 * Type lets generic targets such as a list of beans keep their element type.
 */
package util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * The app's Gson helper for HTTP responses: reads a JSON stream into the requested type. Its Gson
 * honours the beans' {@code @SerializedName} field names.
 */
public final class JsonConvert {
    private static final Gson sGson = new GsonBuilder().create();

    private JsonConvert() {
    }

    /** Reads the next JSON value of the reader as {@code type}; null for an empty stream. */
    public static <T> T fromJson(JsonReader reader, Type type) {
        return sGson.fromJson(reader, type);
    }
}
