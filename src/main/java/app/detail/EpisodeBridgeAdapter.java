/*
 * Wires the episode rows of the video detail screen to the shared detail activity. Focus on an
 * episode shows that episode's label, with spaces removed, in the activity's popup window, and
 * focus on a group label moves the episode list to that group's first episode. A click on an
 * episode updates the activity's episode state. If the episode has a URL, the click can record a
 * smart end for the outgoing series, then resets the playback UI and plays the chosen episode. The
 * popup, episodeIndex, isHandlingError and mVideo all belong to the activity and are shared with
 * it.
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
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;

/**
 * 剧集选择桥接适配器
 * 用于处理视频剧集的选择和播放
 */
public class EpisodeBridgeAdapter extends MyItemBridgeAdapter {
    // 视频详情Activity实例
    public final VideoDetailActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 视频详情Activity实例
     * @param adapter 剧集适配器
     */
    public EpisodeBridgeAdapter(VideoDetailActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }
    
    /**
     * 创建剧集选择监听器
     * 
     * @return 剧集选择监听器
     */
    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View view, Presenter.ViewHolder item, Object data, boolean hasFocus, int index) {
                // 如果数据是Video.Episode类型
                if (data instanceof Video.Episode) {
                    // 获取当前剧集对象
                    Video.Episode current = (Video.Episode) data;
                    
                    // 如果项获得焦点
                    if (hasFocus) {
                        // 在Android 8.0及以上版本，显示工具提示
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The tooltip view is looked up inside the popup's content view on
                            // each focus gain. The popup is one shared window, so the same view is
                            // relabelled and re-anchored for each focused episode.
                            TextView toolTipView= activity.popupWindow.getContentView().findViewById(R.id.tooltip);
                            toolTipView.setText(current.getEpisodes().replace(" ", ""));
                            // The popup is anchored below the focused episode view. It is only
                            // shown from Android 8.0 (API 26) up, but the dismiss in the else
                            // branch runs on any version.
                            activity.popupWindow.showAsDropDown(view);
                        }
                    } else {
                        // 如果项失去焦点，隐藏工具提示
                        activity.popupWindow.dismiss();
                    }
                //如果数据是String类型，则一定是剧集组
                } else if (data instanceof String){
                    if (hasFocus){
                        // Groups hold ten episodes each, so group index i maps to list position
                        // i*10. For example, the third group (index 2, labelled "21-30" by
                        // MovieDetailCallback) selects position 20, which is episode 21.
                        activity.episode_content.setSelectedPosition(index*10);
                    }else {
                        // Losing focus on a group label leaves the episode selection unchanged.
                        return;
                    }
                }
            }
        };
    }
    
    /**
     * 创建剧集点击监听器
     * 
     * @return 剧集点击监听器
     */
    @Override
    public ItemClickListener getItemClickListener() {
        // setEpisodePlaying(false) and the episodeIndex update run for every clicked episode, even
        // one with an empty URL. Only the steps inside the URL check depend on the URL being
        // present.
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder item, Object data, int index) {
                // 如果数据是Video.Episode类型
                if (data instanceof Video.Episode) {
                    // 获取当前剧集对象
                    Video.Episode current = (Video.Episode) data;
                    // 设置为新剧集选择
                    activity.setEpisodePlaying(false);
                    // 更新剧集索引
                    activity.episodeIndex = index;
                    
                    // 如果剧集URL不为空
                    if (!TextUtils.isEmpty(current.getUrl())) {
                        // 重置错误标志，允许继续处理
                        activity.isHandlingError = false;
                        // 处理正常的剧集记录（包括结尾检测）
                        if (activity.isSeries() && activity.mVideo.getDuration() > activity.mVideo.getCurrentPosition()) {
                            // 1. 剧集总时长（元数据中的duration）必须大于5分钟（300000ms）
                            if (activity.mVideo.getDuration() > 300000) {
                                // 2. 如果进度（CurrentPosition）距离视频真实总时长（duration）小于5分钟，才算完成
                                if (activity.mVideo.getDuration() - activity.mVideo.getCurrentPosition()<300000) {
                                    // mVideo still reports the outgoing episode, because this
                                    // check runs before playCurrentEpisode. For example, with
                                    // duration 2,400,000 ms and position 2,200,000 ms, the
                                    // position is below the duration. The duration also exceeds
                                    // 300,000, and the 200,000 ms left is under 300,000, so the
                                    // end is recorded. At position 2,000,000 the 400,000 ms left
                                    // fails the second test and nothing is written.
                                    PrefUtils.logChunked(VideoDetailActivity.TAG, "[Alder_Debug] recordEnd: 记录智能结尾!" + activity.mVideo.getCurrentPosition(), false);
                                    // The end is stored against the video's vod id, not the
                                    // episode, together with the position reached.
                                    DatabaseManager.getInstance().updateHistoryCompleteEnd(
                                            activity.video.getVod_id(), activity.mVideo.getCurrentPosition());
                                }
                            }
                        }
                        
                        // 重置播放UI状态
                        VideoDetailActivity.resetPlaybackUi(activity);
                        // 重置字幕覆盖层
                        activity.subtitleCover.setSubtitleHidden(false);
                        // 播放当前剧集
                        activity.playCurrentEpisode();
                    }
                }
            }
        };
    }
}
