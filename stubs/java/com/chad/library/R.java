package com.chad.library;

import android.view.View;

/**
 * Stand-in for the resource ids of BaseRecyclerViewAdapterHelper (not served by any registry):
 * the load-more footer view ids, generated at run time since the library's layouts are absent.
 */
public final class R {

    private R() {
    }

    public static final class id {

        public static final int load_more_loading_view = View.generateViewId();
        public static final int load_more_load_fail_view = View.generateViewId();
        public static final int load_more_load_end_view = View.generateViewId();

        private id() {
        }
    }
}
