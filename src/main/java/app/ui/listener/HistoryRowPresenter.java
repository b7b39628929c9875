/*
 * List row presenter for the history screen. It keeps the default row setup and runs a device-type
 * check against the fragment's context each time a row view holder is initialised.
 */
package app.ui.listener;

import android.annotation.SuppressLint;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.ixnolin.video.ui.fragment.HistoryFragment;

import app.ui.util.ScreenUtil;

public class HistoryRowPresenter extends ListRowPresenter {
    public final HistoryFragment fragment;

    public HistoryRowPresenter(HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ScreenUtil.isTvDevice(this.fragment.getContext());
    }
}
