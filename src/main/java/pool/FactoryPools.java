package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Creates thread-safe {@link Pools.Pool} instances that build new objects with a
 * {@link Factory} and reset them with a {@link Resetter} when they are released.
 */
public final class FactoryPools {
    /**
     * Shared no-op resetter; create() reuses it for every element type because it never touches
     * the object.
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    /**
     * Builds a thread-safe pool that keeps up to size released objects and creates new ones on
     * demand.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> create(
            int size, @NonNull Factory<T> factory) {
        // SynchronizedPool makes acquire and release thread-safe; once size objects are held,
        // release returns false and the extra object is not kept.
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(size);
        // The double cast is needed because Resetter<Object> does not convert directly to
        // Resetter<T>; it works only since the resetter ignores its argument.
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) EMPTY_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * Pool wrapper that falls back to the factory when empty and runs the resetter on every
     * release.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool,
                @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool returns null, which triggers creation below.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The message is built only when VERBOSE logging is enabled for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // getPoolState() must return a ReleasableState, or this cast throws
            // ClassCastException.
            if (result instanceof Poolable) {
                ((Releasable.ReleasableState) ((Poolable) result).getPoolState()).inUse = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // Sets the flag that makes ReleasableState.release() throw; acquire clears it again.
            if (instance instanceof Poolable) {
                ((Releasable.ReleasableState) ((Poolable) instance).getPoolState()).inUse = true;
            }
            // Reset runs before the object re-enters the pool, so the next acquirer gets a reset
            // object.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * Used to detect and fail on duplicate recycling of objects to pools.
     */
    public interface Poolable {
        /**
         * Returns the state that records whether this object has been released to the pool.
         */
        @NonNull
        Releasable getPoolState();
    }

    /**
     * Called only when the pool has nothing to hand out.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Applied to every released object, even when the pool is full and drops it.
     */
    public interface Resetter<T> {

        /**
         * Resets the poolable object.
         */
        void reset(@NonNull T object);
    }
}
