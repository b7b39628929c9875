package c.i.b.b;

import com.google.common.collect.UnmodifiableListIterator;

/**
 * Stand-in for Guava's UnmodifiableListIterator under its R8 name: a list iterator whose
 * add/set/remove throw. Hands on to the real Guava class.
 */
public abstract class o2<E> extends UnmodifiableListIterator<E> {

    protected o2() {
    }
}
