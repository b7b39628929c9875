package c.i.b.b;

import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

/**
 * Stand-in for Guava's AbstractIndexedListIterator (package-private in Guava, so rewritten here):
 * a read-only list iterator over the indices 0..size-1, asking the subclass for each element.
 */
public abstract class a_2<E> extends UnmodifiableListIterator<E> {

    private final int size;
    private int position;

    protected a_2(int size, int position) {
        // A negative size throws IndexOutOfBoundsException here, where Guava's checkPositionIndex
        // throws IllegalArgumentException for it.
        if (size < 0 || position < 0 || position > size) {
            throw new IndexOutOfBoundsException("position " + position + ", size " + size);
        }
        this.size = size;
        this.position = position;
    }

    /** Returns the element at the given index. */
    protected abstract E a(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return a(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return a(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }
}
