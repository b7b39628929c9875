/** Stand-in for Guava's Preconditions and Strings.lenientFormat under the R8 name q0.kt uses (served: Guava). */
package c.c.b;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

/** The argument and state checks and the lenient message format that q0.kt calls. */
public final class RequestParams {
    private RequestParams() {
    }

    public static void checkArgument(boolean expression, String template, Object... args) {
        Preconditions.checkArgument(expression, template, args);
    }

    public static void checkState(boolean expression, Object message) {
        Preconditions.checkState(expression, message);
    }

    public static String format(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}
