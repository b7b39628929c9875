/*
 * Click listener that, on any click, opens the current ad through the static TypeAdPresenter
 * helper, passing the banner adapter's presenter.
 */
package app.ad;

import android.view.View;

import com.ixnolin.video.presenter.TypeAdPresenter;

public class AdClickListener implements View.OnClickListener {

    public final TypeAdPresenter.AdBannerAdapter target;

    public AdClickListener(TypeAdPresenter.AdBannerAdapter adBannerAdapter) {
        this.target = adBannerAdapter;
    }

    @Override
    public void onClick(View view) {
        TypeAdPresenter.openCurrentAd(target.presenter);
    }
}
