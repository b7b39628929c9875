/*
 * Keeps a MoreVideoActivity reference as a FilterRowPresenter.FilterRowListener and declares no
 * listener methods of its own.
 */
package app.detail;

import com.ixnolin.video.presenter.FilterRowPresenter;
import com.ixnolin.video.ui.MoreVideoActivity;

public class FilterSelectListener implements FilterRowPresenter.FilterRowListener {
    public final MoreVideoActivity activity;

    public FilterSelectListener(MoreVideoActivity activity) {
        this.activity = activity;
    }

}
