/*
 * Shared runnable that enables debounced clicks by setting DebouncingOnClickListener's static
 * enabled flag to true.
 */
package app.debounce;

import butterknife.internal.DebouncingOnClickListener;

public final class DebounceEnabler implements Runnable {
    public static final DebounceEnabler INSTANCE = new DebounceEnabler();

    @Override // java.lang.Runnable
    public final void run() {
        DebouncingOnClickListener.enabled = true;
    }
}
