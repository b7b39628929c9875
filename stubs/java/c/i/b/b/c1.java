package c.i.b.b;

import com.google.common.collect.Multimap;

/**
 * Stand-in for a Guava Multimap sub-interface under its R8 name; adds nothing to Multimap.
 */
public interface c1<K, V> extends Multimap<K, V> {
}
