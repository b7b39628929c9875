/*
 * Builds the presenter table for the content screen. ListRow data is matched to a row presenter
 * together with a content presenter class, and each plain item type is matched to a single
 * presenter. All registration happens once in the constructor, so the base selector holds the
 * whole mapping before any row is bound. Four row presenters are created and reused: one instance
 * can serve several content presenter classes, so any setting made on it applies to all of them.
 */
package com.box.imtv.content;

import androidx.leanback.widget.ListRow;

import app.ad.AdBundle;

import com.box.imtv.base.BasePresenterSelector;
import com.box.imtv.bean.Channel;
import com.ixnolin.video.bean.Footer;
import com.ixnolin.video.bean.Item;
import com.ixnolin.video.bean.TypeScrollText;
import com.ixnolin.video.bean.TypeSeven;
import com.ixnolin.video.presenter.ImageRowHeaderPresenter;
import com.ixnolin.video.presenter.TypeAdPresenter;
import com.ixnolin.video.presenter.TypeEightPresenter;
import com.ixnolin.video.presenter.TypeFooterPresenter;
import com.ixnolin.video.presenter.TypeScrollTextPresenter;
import com.ixnolin.video.presenter.TypeSevenPresenter;
import com.ixnolin.video.presenter.ViewEightContentPresenter;
import com.ixnolin.video.presenter.ViewFiveContentPresenter;
import com.ixnolin.video.presenter.ViewFourContentPresenter;
import com.ixnolin.video.presenter.ViewNineContentPresenter;
import com.ixnolin.video.presenter.ViewOneContentPresenter;
import com.ixnolin.video.presenter.ViewSixContentPresenter;
import com.ixnolin.video.presenter.ViewThreeContentPresenter;
import com.ixnolin.video.presenter.ViewTwoContentPresenter;
import com.ixnolin.video.presenter.ViewZeroContentPresenter;
import com.ixnolin.video.presenter.row.ChannelListRowPresenter;
import com.ixnolin.video.presenter.row.ImageRowHeaderListRowPresenter;
import com.ixnolin.video.presenter.row.TwoRowListRowPresenter;
import com.ixnolin.video.presenter.row.TypeZeroListRowPresenter;
import com.garrarel.imlive.presenter.ViewLiveContentPresenter;
import com.garrarel.imlive.presenter.ViewLivePreviewContentPresenter;

public class ContentPresenterSelector extends BasePresenterSelector {

    public ContentPresenterSelector() {
        // Shadow, select effect and child-foreground keeping are all switched off here. The same
        // three calls are repeated on each row presenter below, and a new row presenter matches
        // the others only if it gets them too.
        TypeZeroListRowPresenter typeZeroRowPresenter = new TypeZeroListRowPresenter();
        typeZeroRowPresenter.setShadowEnabled(false);
        typeZeroRowPresenter.setSelectEffectEnabled(false);
        typeZeroRowPresenter.setKeepChildForeground(false);
        // The same typeZeroRowPresenter instance is passed for six content presenter classes, so
        // they share one row presenter and differ only in the content presenter.
        registerSubPresenter(ListRow.class, typeZeroRowPresenter, ViewZeroContentPresenter.class);
        registerSubPresenter(ListRow.class, typeZeroRowPresenter, ViewOneContentPresenter.class);
        registerSubPresenter(ListRow.class, typeZeroRowPresenter, ViewTwoContentPresenter.class);
        registerSubPresenter(ListRow.class, typeZeroRowPresenter, ViewThreeContentPresenter.class);
        registerSubPresenter(ListRow.class, typeZeroRowPresenter, ViewFourContentPresenter.class);
        registerSubPresenter(ListRow.class, typeZeroRowPresenter, ViewSixContentPresenter.class);

        ChannelListRowPresenter channelListRowPresenter = new ChannelListRowPresenter();
        channelListRowPresenter.setShadowEnabled(false);
        channelListRowPresenter.setSelectEffectEnabled(false);
        channelListRowPresenter.setKeepChildForeground(false);
        // Live content rows get their own row presenter, separate from the typeZero rows, with the
        // same three settings.
        registerSubPresenter(ListRow.class, channelListRowPresenter, ViewLiveContentPresenter.class);

        TwoRowListRowPresenter twoRowListRowPresenter = new TwoRowListRowPresenter();
        twoRowListRowPresenter.setShadowEnabled(false);
        twoRowListRowPresenter.setSelectEffectEnabled(false);
        twoRowListRowPresenter.setKeepChildForeground(false);
        // This two-row presenter instance is shared by the Eight and Nine content presenters.
        registerSubPresenter(ListRow.class, twoRowListRowPresenter, ViewEightContentPresenter.class);
        registerSubPresenter(ListRow.class, twoRowListRowPresenter, ViewNineContentPresenter.class);

        ImageRowHeaderListRowPresenter imageRowHeaderListRowPresenter = new ImageRowHeaderListRowPresenter();
        imageRowHeaderListRowPresenter.setShadowEnabled(false);
        imageRowHeaderListRowPresenter.setSelectEffectEnabled(false);
        imageRowHeaderListRowPresenter.setKeepChildForeground(false);
        // Only this row presenter gets an explicit header presenter; the other row presenters keep
        // their own header setup.
        imageRowHeaderListRowPresenter.setHeaderPresenter(new ImageRowHeaderPresenter());
        registerSubPresenter(ListRow.class, imageRowHeaderListRowPresenter, ViewFiveContentPresenter.class);


        // Footer, TypeSeven, Channel, Item, TypeScrollText and AdBundle each map to exactly one
        // presenter. Channel, for example, is shown by the live preview presenter, while live rows
        // above use a different live content presenter.
        registerPresenter(Footer.class, new TypeFooterPresenter());
        registerPresenter(TypeSeven.class, new TypeSevenPresenter());
        registerPresenter(Channel.class, new ViewLivePreviewContentPresenter());
        registerPresenter(Item.class, new TypeEightPresenter());
        registerPresenter(TypeScrollText.class, new TypeScrollTextPresenter());
        registerPresenter(AdBundle.class, new TypeAdPresenter());
    }
}
