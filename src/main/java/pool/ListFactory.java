/*
 * Pool factory in which each create() call returns a new, empty, raw ArrayList.
 */
package pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ListFactory implements FactoryPools.Factory {

    @NonNull
    @Override
    public Object create() {
        return new ArrayList();
    }
}
