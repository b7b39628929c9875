/*
 * Handles clicks on recommendation cards in the detail screen. A Recommend carrying play URLs
 * stops the current player and plays those URLs directly with the card's metadata. One without
 * URLs reloads the detail for its vod id and media type, starting from the first episode.
 */
package app.detail;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Recommend;
import com.ixnolin.video.ui.BakVideoDetailActivity;

public class BakRecommendBridgeAdapter extends MyItemBridgeAdapter {

    public final BakVideoDetailActivity activity;

    public BakRecommendBridgeAdapter(BakVideoDetailActivity context, ObjectAdapter adapter) {
        super(adapter);
        this.activity = context;
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                if (item instanceof Recommend) {
                    Recommend recommend = (Recommend) item;
                    // A null URL list and an empty one both take the detail-loading branch.
                    if (recommend.getVod_url() != null && recommend.getVod_url().size() > 0) {
                        activity.isRetrying = false;

                        PrefUtils.logChunked(BakVideoDetailActivity.TAG, "[Nova_Debug] onItemClicked: " + recommend.toString(), false);

                        // The running player is stopped before playFromUrls swaps in the new
                        // source.
                        activity.mVideo.stop();
                        activity.playFromUrls(recommend.getVod_id(),
                                recommend.getFlag(),
                                recommend.getVod_name(),
                                recommend.getVod_type(),
                                recommend.getVod_date(),
                                recommend.getVod_desc(),
                                recommend.getVod_url());
                    } else {
                        // A vod id of 0 with no URLs means the click is ignored, so no state is
                        // reset.
                        if (recommend.getVod_id() == 0) {
                            return;
                        }

                        // The episode index resets to 0 so the newly loaded detail starts at its
                        // first episode.
                        activity.currentEpisodeIndex = 0;

                        BakVideoDetailActivity.refreshPlayerSettings(activity);
                        activity.subtitleCover.setSubtitleHidden(false);
                        activity.loadVideoDetail(recommend.getVod_id(), recommend.getMediaType());
                    }
                }
            }
        };
    }
}
