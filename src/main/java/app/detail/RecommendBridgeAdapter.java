/*
 * Handles clicks on recommended videos on the detail screen. If a recommendation carries a
 * non-empty URL list, the current player is stopped and those URLs are played directly with the
 * recommendation's id, flag, name, type, date and description. Otherwise, if it has a nonzero vod
 * id, the episode index and playback UI are reset and the full detail is loaded by id and media
 * type. A recommendation with no URLs and an id of 0 does nothing when clicked.
 */
package app.detail;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Recommend;
import com.ixnolin.video.ui.VideoDetailActivity;

/**
 * 推荐视频桥接适配器
 * 用于处理推荐视频的点击事件
 */
public class RecommendBridgeAdapter extends MyItemBridgeAdapter {
    // 视频详情Activity实例
    public final VideoDetailActivity activity;

    /**
     * 构造函数
     * 
     * @param activity 视频详情Activity实例
     * @param adapter 推荐视频适配器
     */
    public RecommendBridgeAdapter(VideoDetailActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    /**
     * 创建推荐视频点击监听器
     * 
     * @return 推荐视频点击监听器
     */
    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            // Only the direct-URL path clears isHandlingError and stops mVideo. The detail path
            // sets episodeIndex to 0 before loading, so the new video starts from its first
            // episode instead of the previous video's position.
            @Override
            public void onItemClick(View view, Presenter.ViewHolder item, Object data, int index) {
                // 如果数据是Recommend类型
                if (data instanceof Recommend) {
                    // 获取当前推荐视频对象
                    Recommend current = (Recommend) data;

                    // 如果推荐视频有直接的视频URL
                    if (current.getVod_url() != null && current.getVod_url().size() > 0) {
                        // 重置错误标志
                        activity.isHandlingError = false;
                        // 记录当前推荐视频信息
                        PrefUtils.logChunked(VideoDetailActivity.TAG, "[Alder_Debug] onItemClicked: " + current.toString(), false);

                        // 停止当前播放
                        activity.mVideo.stop();

                        // 直接播放推荐视频的URL
                        activity.playDirectUrls(
                                current.getVod_id(),
                                current.getFlag(),
                                current.getVod_name(),
                                current.getVod_type(),
                                current.getVod_date(),
                                current.getVod_desc(),
                                current.getVod_url()
                        );
                    } else {
                        // 如果推荐视频没有直接的视频URL，需要加载视频详情
                        if (current.getVod_id() != 0) {
                            // 设置剧集索引为0
                            activity.episodeIndex = 0;
                            // 重置播放UI状态
                            VideoDetailActivity.resetPlaybackUi(activity);
                            // 重置字幕覆盖层
                            activity.subtitleCover.setSubtitleHidden(false);
                            // 加载推荐视频详情
                            activity.loadVideoDetail(current.getVod_id(), current.getMediaType());
                        }
                    }
                }
            }
        };
    }
}
