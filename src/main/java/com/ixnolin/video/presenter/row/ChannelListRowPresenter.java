/*
 * Styles Leanback rows of channel tiles and routes clicks on them. The row shadow options give
 * each card a focus-raised shadow and rounded corners. initializeRowViewHolder runs for each row
 * view holder. It sets the grid's layout and focus scrolling, styles the header text, and installs
 * a click listener. That listener opens the live TV screen for a LiveChannelItem or the playback
 * screen for a PlaybackChannel. The listener is set on the presenter rather than on the holder, so
 * every row shares it, and each initialization replaces it with an equivalent one.
 */
package com.ixnolin.video.presenter.row;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.ScreenUtil;

import com.box.imtv.App;
import com.box.imtv.base.BaseListRowPresenter;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.tv.playback.R;
import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.ui.TVPlayBackActivity;

public class ChannelListRowPresenter extends BaseListRowPresenter {

    @Override
    public ShadowOverlayHelper.Options createShadowOverlayOptions() {
        // Cards rest at shadow depth 0 and rise to 50 when focused. The corner radius is resolved
        // from the application's resources, not a view context, so it does not depend on which
        // screen hosts the row.
        return ShadowOverlayHelper.Options.DEFAULT
                .dynamicShadowZ(0f, 50f)
                .roundedCornerRadius(App.instance.getResources().getDimensionPixelSize(R.dimen.px15));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        // The base initialization must run first, because it creates the grid and the header view
        // holder that the code below configures.
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;

        // On devices that ScreenUtil does not report as TV, the grid gets a plain horizontal
        // LinearLayoutManager instead of the Leanback one.
        if (!ScreenUtil.isTvDevice(vh.view.getContext())) {
            RecyclerView.LayoutManager manager = new LinearLayoutManager(vh.view.getContext(), RecyclerView.HORIZONTAL, false);
            vh.getGridView().setLayoutManager(manager);
        }
        // ALIGNED keeps the focused card at a fixed alignment point, so the row scrolls with every
        // focus move.
        vh.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED);

        Presenter.ViewHolder viewHolder = vh.getHeaderViewHolder();
        // The header layout must contain a TextView with id row_header, or this cast or the calls
        // below fail.
        TextView titleView = (TextView) viewHolder.view.findViewById(R.id.row_header);
        titleView.setTypeface(null, Typeface.BOLD);
        // The size is 35 raw pixels, so it does not scale with screen density.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
        titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.white));
        titleView.setPadding(0, 0, 0, titleView.getContext().getResources().getDimensionPixelSize(R.dimen.px10));

        setOnItemViewClickedListener(new BaseOnItemViewClickedListener() {
            @Override
            public void
            onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
                // Clicks on items of any other type do nothing.
                if (item instanceof LiveChannelItem) {
                    LiveChannelItem channelItem = (LiveChannelItem) item;
                    ViewHolder vh = (ViewHolder) rowViewHolder;
                    Context context = vh.getGridView().getContext();
                    Intent intent = new Intent(context, TvLiveActivity.class);
                    // The tid is narrowed to an int before it is stored as the extra.
                    intent.putExtra("suggest_intent_data_id", (int) channelItem.getTid());
                    vh.getGridView().getContext().startActivity(intent);
                } else if (item instanceof PlaybackChannel) {
                    PlaybackChannel channelItem = (PlaybackChannel) item;
                    ViewHolder vh = (ViewHolder) rowViewHolder;
                    Context context = vh.getGridView().getContext();
                    Intent intent = new Intent(context, TVPlayBackActivity.class);
                    // Playback needs both the stream id and the category id, each under its own
                    // extra key.
                    intent.putExtra("suggest_intent_data_id", channelItem.getStream_id());
                    intent.putExtra("categoryId", channelItem.getCategory_id());
                    vh.getGridView().getContext().startActivity(intent);
                }

            }
        });

    }
}
