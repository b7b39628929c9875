/*
 * Pool resetter that empties each list it is given; a non-List argument throws ClassCastException.
 */
package pool;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {

    @Override
    public void reset(@NonNull Object object) {
        List list = (List) object;
        list.clear();
    }
}
