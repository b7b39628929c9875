/*
 * Toggles the clear-search icon's background with focus: it is removed while the watched view has
 * focus and restored to the default key background when focus leaves.
 */
package app.detail;

import android.view.View;
import android.widget.ImageView;

import com.ixnolin.video.ui.SearchActivity;
import com.tv.playback.R;

public class SearchClearFocusListener implements View.OnFocusChangeListener {
    public final SearchActivity activity;

    public SearchClearFocusListener(SearchActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The icon is looked up by id on every focus change.
        ImageView imageView = (ImageView) activity.findViewById(R.id.iv_icon_clear);
        if (hasFocus) {
            imageView.setBackground(null);
        } else {
            imageView.setBackgroundResource(R.drawable.key_default_bg);
        }
    }
}
