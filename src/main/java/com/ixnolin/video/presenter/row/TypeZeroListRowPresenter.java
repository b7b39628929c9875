/*
 * Configures Leanback rows of Vod tiles whose layout depends on the device type, and routes their
 * clicks. On non-TV devices the row uses a plain horizontal LinearLayoutManager, and an item
 * decoration supplies the card spacing. On TV devices the Leanback grid's own spacing and aligned
 * focus scrolling are used. The context field is shared by all rows of this presenter and is read
 * later by the decoration. Clicks open the "more" screen or the video detail screen the same way
 * the two-row presenter does.
 */
package com.ixnolin.video.presenter.row;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;

public class TypeZeroListRowPresenter extends BaseListRowPresenter {

    /**
     * Holds the context of the most recently initialized row. It is overwritten on every
     * initializeRowViewHolder call and read whenever the decoration computes offsets.
     */
    public Context context;

    @Override
    public ShadowOverlayHelper.Options createShadowOverlayOptions() {
        return ShadowOverlayHelper.Options.DEFAULT
                .dynamicShadowZ(0f, 50f)
                .roundedCornerRadius(App.instance.getResources().getDimensionPixelSize(R.dimen.command_item_radius));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;
        // Must be set before the decoration is added, since the decoration's offsets read this
        // field.
        context = vh.view.getContext();

        // Replacing the layout manager bypasses the Leanback grid's setHorizontalSpacing, so on
        // non-TV devices the gaps come from the decoration below.
        if (!ScreenUtil.isTvDevice(context)) {
            RecyclerView.LayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            vh.getGridView().setLayoutManager(manager);
            vh.getGridView().addItemDecoration(new RecyclerView.ItemDecoration() {


                // RecyclerView's default for this overload calls the position-based overload with
                // the view's layout position, so delegating to super routes into the method below.
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                }

                @Override
                public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                    // The default implementation zeroes outRect, so each item starts with no
                    // offsets.
                    super.getItemOffsets(outRect, itemPosition, parent);
                    // spacing after every item except the last one
                    if (itemPosition != vh.getBridgeAdapter().getItemCount() - 1) {
                        // With 5 items, count minus one is 4. Positions 0 to 3 get the margin on
                        // their right edge, and position 4 gets none, so no trailing gap is added.
                        outRect.right = TypeZeroListRowPresenter.this.context.getResources().getDimensionPixelSize(R.dimen.home_item_hori_margin);
                    }
                }
            });


        } else {
            // On TV the Leanback grid spaces the cards itself and keeps the focused card at a
            // fixed alignment point.
            vh.getGridView().setHorizontalSpacing(context.getResources().getDimensionPixelSize(R.dimen.home_item_hori_margin));
            vh.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED);
        }

        Presenter.ViewHolder viewHolder = vh.getHeaderViewHolder();
        TextView titleView = (TextView) viewHolder.view.findViewById(R.id.row_header);
        // The header container gets px10 above and below, separate from the title's own px25
        // bottom padding set below.
        viewHolder.view.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.px10), 0, context.getResources().getDimensionPixelSize(R.dimen.px10));
        titleView.setTypeface(null, Typeface.BOLD);
        // 35 raw pixels, not scaled with density.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
        titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.white));
        titleView.setPadding(0, 0, 0, titleView.getContext().getResources().getDimensionPixelSize(R.dimen.px25));
        setOnItemViewClickedListener(new BaseOnItemViewClickedListener() {
            @Override
            public void
            onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
                // Only Vod items react to clicks; other items in the row are ignored.
                if (item instanceof Vod) {
                    Vod vod = (Vod) item;
                    ViewHolder vh = (ViewHolder) rowViewHolder;
                    Context ctx = vh.getGridView().getContext();
                    // A "more" tile is matched by its localized name, so any video with the same
                    // title opens the more screen; a null name does not match.
                    if (ctx.getResources().getString(R.string.more).equals(vod.getName())) {
                        Intent intent = new Intent(ctx, MoreVideoActivity.class);
                        intent.putExtra("video_more", vod.getVideoBean());
                        ctx.startActivity(intent);
                    } else {
                        Intent intent = new Intent(ctx, VideoDetailActivity.class);
                        // With URLs present, the metadata and URL list travel in the intent.
                        // Otherwise only "video_id" is sent for the detail screen to use.
                        if(vod.getUrls() != null) {
                            intent.putExtra("video_title", vod.getName());
                            intent.putExtra("video_date", vod.getVod_date());
                            intent.putExtra("video_tags", vod.getVod_desc());
                            intent.putExtra("video_type", vod.getVod_type());
                            intent.putExtra("video_flag", vod.getFlag());
                            intent.putStringArrayListExtra("video_urls", vod.getUrls());
                        } else intent.putExtra("video_id", vod.getVod_id());
                        // This starts the detail screen from the grid's context, the same one held
                        // in ctx.
                        vh.getGridView().getContext().startActivity(intent);
                    }
                }

            }
        });
    }

}
