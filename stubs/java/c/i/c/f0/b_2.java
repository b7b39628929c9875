/** Stand-in for Gson's {@code @SerializedName} (served: com.google.code.gson:gson:2.8.9). */
package c.i.c.f0;

import com.google.gson.FieldNamingStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * R8 name of {@code com.google.gson.annotations.SerializedName}. Gson only knows its own
 * annotation, so every Gson that must honour this one is built with {@link #NAMING}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface b_2 {

    /** The JSON name of the field. */
    String value();

    /**
     * Field naming that uses this annotation's value and otherwise the field's own name. Gson still
     * gives its own {@code @SerializedName} priority over any naming strategy.
     */
    FieldNamingStrategy NAMING = field -> {
        b_2 name = field.getAnnotation(b_2.class);
        return name != null ? name.value() : field.getName();
    };
}
