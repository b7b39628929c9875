/*
 * Unlike the library's abstract LoadMoreView, which also supplies and binds the load-more layout
 * and its views, this stub only holds the status.
 */
package com.chad.library.adapter.base.loadmore;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreView (not served by any registry): holds
 * the load-more status.
 */
public class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /** Current status, one of the STATUS_ constants. */
    public int a = STATUS_DEFAULT;
}
