/*
 * Routes focus and click events from the detail screen's episode list into BakVideoDetailActivity.
 * Focusing an episode shows its label in a tooltip popup, and focusing a String group label
 * scrolls the episode grid. Clicking an episode with a URL may first record a smart ending in
 * history. It then refreshes player settings, unhides subtitles and plays the episode.
 */
package app.detail;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import app.storage.DatabaseManager;
import app.ui.util.PrefUtils;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Video;
import com.ixnolin.video.ui.BakVideoDetailActivity;
import com.tv.playback.R;

public class BakDetailBridgeAdapter extends MyItemBridgeAdapter {
    public final BakVideoDetailActivity activity;

    public BakDetailBridgeAdapter(BakVideoDetailActivity context, ObjectAdapter adapter) {
        super(adapter);
        this.activity = context;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View view, Presenter.ViewHolder itemViewHolder, Object item, boolean hasFocus, int position) {

                if (item instanceof Video.Episode) {
                    Video.Episode episode = (Video.Episode) item;
                    if (hasFocus) {
                        // The tooltip is shown only on API level 26 or higher, but losing focus
                        // dismisses the popup on any level.
                        if (Build.VERSION.SDK_INT >= 26) {
                            TextView textView = (TextView) activity.popupWindow.getContentView().findViewById(R.id.tooltip);
                            // Spaces are stripped from the episode label, so "Ep 1" shows as
                            // "Ep1".
                            textView.setText(episode.getEpisodes().replace(" ", ""));

                            activity.popupWindow.showAsDropDown(view);
                        }

                    } else {
                        activity.popupWindow.dismiss();
                    }
                } else {
                    if (item instanceof String) {
                        if (!hasFocus) {
                            return;
                        } else {
                            // Group labels map to ten episodes each, so focusing group 2 selects
                            // episode 20; losing focus on a label does nothing.
                            activity.episode_content.setSelectedPosition(position * 10);
                        }
                    }
                }
            }
        };
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                if (item instanceof Video.Episode) {
                    Video.Episode episode = (Video.Episode) item;
                    // The playing flag is cleared and the index set before the URL check, so an
                    // episode with an empty URL still becomes the current index without playing.
                    activity.setEpisodePlaying(false);
                    activity.currentEpisodeIndex = position;
                    if (!TextUtils.isEmpty(episode.getUrl())) {
                        activity.isRetrying = false;

                        // 检查是否需要记录结尾
                        if (activity.hasEpisodes() &&
                                activity.mVideo.getDuration() > activity.mVideo.getCurrentPosition() &&
                                activity.mVideo.getDuration() > (5 * 60 * 1000) &&
                                (activity.mVideo.getDuration() - activity.mVideo.getCurrentPosition()) < (5 * 60 * 1000)) {

                            // Reached only for a video with episodes that is longer than five
                            // minutes and stopped within its last five minutes. For a 40-minute
                            // video at 37 minutes (2,220,000 of 2,400,000 ms), the remaining
                            // 180,000 ms is under 300,000, so the end is recorded.
                            PrefUtils.logChunked(BakVideoDetailActivity.TAG, "[Nova_Debug] recordEnd: 记录智能结尾!" + activity.mVideo.getCurrentPosition(), false);

                            // The current playback position is stored as the completed end against
                            // the vod id of the shown video.
                            DatabaseManager.getInstance().updateHistoryCompleteEnd(
                                    activity.video.getVod_id(),
                                    activity.mVideo.getCurrentPosition()
                            );
                        }

                        // Player settings are refreshed and subtitles unhidden before
                        // playCurrentEpisode starts the chosen episode.
                        BakVideoDetailActivity.refreshPlayerSettings(activity);
                        activity.subtitleCover.setSubtitleHidden(false);
                        activity.playCurrentEpisode();
                    }
                }
            }
        };
    }
}
