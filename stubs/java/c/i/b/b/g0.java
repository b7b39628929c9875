package c.i.b.b;

import com.google.common.collect.ForwardingMultimap;

/**
 * Stand-in for a Guava forwarding multimap under its R8 name: a ForwardingMultimap that is also a
 * {@link c1}. Subclasses supply the delegate.
 */
public abstract class g0<K, V> extends ForwardingMultimap<K, V> implements c1<K, V> {

    protected g0() {
    }
}
