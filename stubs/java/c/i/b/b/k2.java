package c.i.b.b;

import java.util.Comparator;

/**
 * Stand-in for Guava's SortedIterable (package-private in Guava): an iterable whose elements
 * come in the order of its comparator.
 */
public interface k2<T> extends Iterable<T> {

    Comparator<? super T> comparator();
}
