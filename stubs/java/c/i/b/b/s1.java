package c.i.b.b;

import com.google.common.collect.Ordering;

/**
 * Stand-in for Guava's Ordering under its R8 name; natural() hands on to Ordering.natural().
 */
public abstract class s1<T> extends Ordering<T> {

    protected s1() {
    }

    @SuppressWarnings("rawtypes")
    public static <C extends Comparable> Ordering<C> natural() {
        return Ordering.natural();
    }
}
