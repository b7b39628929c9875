package app.ui.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * WeakHandler allows you to create a handler which references an object
 * that will not 'cause a memory leak'
 *
 * @param <T> the type of the enclosing {@link Object} to reference
 */
public abstract class WeakHandler<T> extends Handler {
    public WeakReference<T> target;

    /**
     * Constructs a new WeakHandler with the specified target.
     * The target is referenced weakly so that it can be garbage
     * collected once no other hard references to it remain.
     * @param target the target object for the handler
     */
    public WeakHandler(T target, Looper looper) {
        // Messages are handled on this looper's thread, not necessarily the caller's.
        super(looper);
        this.target = new WeakReference<>(target);
    }

    /**
     * @return the target referenced by the handler
     */
    public T getTarget() {
        // Returns null once the target has been collected, so handlers must check before use.
        return target.get();
    }
}
