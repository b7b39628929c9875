package app.detail;

import com.ixnolin.video.bean.Recommend;

import java.util.Comparator;
import java.util.TreeSet;
import java.util.function.Supplier;

/**
 * Each get() returns a new, empty set, so no caller shares state.
 */
public final class RecommendSetSupplier implements Supplier {
    public static final RecommendSetSupplier INSTANCE = new RecommendSetSupplier();
    /**
     * Two recommends with the same vod id count as one, so the later one is dropped.
     */
    @Override
    public final Object get() {
        // Recommends are kept unique and ordered by their vod id
        return new TreeSet<>(Comparator.comparing(Recommend::getVod_id));
    }
}
