package c.i.b.d;

import com.google.common.primitives.Ints;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Guava's Ints.IntArrayAsList (private in Guava): a fixed-size list view of int
 * values, backed by Ints.asList, that converts back to an int array.
 */
public final class a_2 extends AbstractList<Integer> {

    /**
     * Since set is not overridden, it throws here; Guava's version writes into its array.
     */
    private final List<Integer> values;

    public a_2(int... values) {
        this.values = Ints.asList(values);
    }

    @Override
    public Integer get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    public int[] toIntArray() {
        return Ints.toArray(values);
    }
}
