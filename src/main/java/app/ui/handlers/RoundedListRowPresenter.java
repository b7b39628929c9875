/*
 * Makes leanback list rows draw their items with rounded corners and no dynamic shadow lift. The
 * corner radius comes from a dimension resource.
 */
package app.ui.handlers;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;

import com.box.imtv.App;
import com.box.imtv.ui.SearchActivity;
import com.tv.playback.R;

public class RoundedListRowPresenter extends ListRowPresenter {
    public RoundedListRowPresenter(SearchActivity searchActivity) {
    }

    @Override public ShadowOverlayHelper.Options createShadowOverlayOptions() {
        // With dynamicShadowZ(0, 0), focused and unfocused items share the same z, so focus adds
        // no shadow depth.
        return ShadowOverlayHelper.Options.DEFAULT.dynamicShadowZ(0, 0).roundedCornerRadius(App.instance.getResources().getDimensionPixelSize(R.dimen.command_item_radius));
    }
}
