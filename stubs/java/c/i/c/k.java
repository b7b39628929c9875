/** Stand-in for Gson's {@code GsonBuilder} (served: com.google.code.gson:gson:2.8.9). */
package c.i.c;

import com.google.gson.GsonBuilder;

import c.i.c.f0.b_2;

/**
 * R8 name of {@link GsonBuilder}, which is final: builds one on {@link #a()}. Callers set the flag
 * {@link #j_2} directly; it is taken to be the pretty-printing flag (the callers only log the
 * output, so the exact flag does not change behaviour elsewhere).
 */
public final class k {

    /** GsonBuilder.prettyPrinting (assumed). */
    public boolean j_2;

    /** {@code create()}, with {@link b_2} naming. */
    public j a() {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(b_2.NAMING);
        if (j_2) {
            builder.setPrettyPrinting();
        }
        return new j(builder.create());
    }
}
