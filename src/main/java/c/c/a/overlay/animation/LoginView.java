/*
 * Contract for a view that can be shown or hidden and can register a global focus callback.
 */
package c.c.a.overlay.animation;

import android.view.View;

import androidx.annotation.NonNull;

public interface LoginView {

    android.view.View getView();

    abstract class FocusTarget {
    }

    void setVisible(boolean visible);

    interface LoginCallback {
    }

    void boundGlobalFocusListener(@NonNull LoginCallback callback);
}
