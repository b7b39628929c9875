/** Stand-in for Gson's {@code Gson} (served: com.google.code.gson:gson:2.8.9). */
package c.i.c;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import c.i.c.f0.b_2;

/**
 * R8 name of {@link Gson}, which is final: delegates to one. Every instance honours the short-named
 * {@link b_2} annotation through its field naming strategy.
 */
public final class j {

    private final Gson gson;

    /** {@code new Gson()}, with {@link b_2} naming. */
    public j() {
        this(new GsonBuilder().setFieldNamingStrategy(b_2.NAMING).create());
    }

    j(Gson gson) {
        this.gson = gson;
    }

    /** {@code toJson(Object)}. */
    public String i(Object src) {
        return gson.toJson(src);
    }
}
