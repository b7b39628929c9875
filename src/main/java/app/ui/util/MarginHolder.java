/*
 * Constructed from a view and its margin layout parameters; holds no state.
 */
package app.ui.util;

import android.view.View;
import android.view.ViewGroup;

public class MarginHolder {

    public MarginHolder(View v, ViewGroup.MarginLayoutParams layoutParams) {
    }
}
