package e.f_2;

import java.io.Serializable;

/**
 * Stand-in for Kotlin's {@code Result.Failure} under its short name (the served kotlin-stdlib class
 * is internal and final): the value a failed result holds, the exception that ended it.
 */
public final class b_2 implements Serializable {

    /** The exception of the failed result. */
    public final Throwable exception;

    /**
     * Unlike Kotlin's Result.Failure, which compares equal by its exception and prints as
     * Failure(exception), this stub has no equals, hashCode or toString of its own.
     */
    public b_2(Throwable exception) {
        this.exception = exception;
    }
}
