package c.i.b.b;

import java.lang.reflect.Field;

/**
 * Stand-in for Guava's serialization FieldSetter (package-private in Guava, so rewritten here):
 * holds one field, made accessible so that deserialization can set it.
 */
public final class b2<T> {

    /**
     * Guava's FieldSetter also has set methods; this stub has none.
     */
    private final Field field;

    /** The second argument is unused (it was a synthetic marker in the shrunk code). */
    public b2(Field field, Object unused) {
        this.field = field;
        field.setAccessible(true);
    }
}
