/*
 * Fills the movie detail screen from the detail response and starts playback. It stores the video
 * on the activity, sets each text field that has a value, and restores the episode index from
 * saved history. Episodes are loaded into the episode adapter, with group labels in tens for the
 * group adapter. The current episode is played, loading is dismissed and focus moves to the
 * full-screen button. Last, recommendations are requested by the video's type string. If the video
 * is null, only the dismiss and focus steps run.
 */
package app.detail;

import android.text.TextUtils;
import android.view.View;

import app.http.callback.JsonCallback;
import app.storage.DatabaseManager;
import app.ui.util.ApiUrls;

import com.box.imtv.bean.Header;
import com.ixnolin.video.bean.Recommend;
import com.ixnolin.video.bean.Video;
import com.ixnolin.video.ui.MovieDetailActivity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tv.playback.R;

import java.util.List;

/**
 * 电影详情请求回调处理类
 * 用于处理获取电影详情的请求回调
 */
public class MovieDetailCallback extends JsonCallback<Header<Video>> {
    // MovieDetailActivity实例引用
    public final MovieDetailActivity activity;

    /**
     * 构造函数
     * 
     * @param activity MovieDetailActivity实例
     */
    public MovieDetailCallback(MovieDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求成功回调方法
     * 
     * @param response 包含电影详情响应信息的Response对象
     */
    @Override
    public void onSuccess(Response<Header<Video>> response) {
        // 获取视频对象
        activity.video = response.body().data;

        // 检查视频对象是否为空
        if (activity.video != null) {
            // 如果视频名称不为空，设置到UI
            if (!TextUtils.isEmpty(activity.video.getVod_name())) {
                activity.video_name.setText(activity.video.getVod_name());
            }

            // 如果视频类型不为空，设置到UI
            if (!TextUtils.isEmpty(activity.video.getVod_type())) {
                // Quality tags are removed from the comma-separated type string before display.
                // For example, "Action,超清" becomes "Action".
                activity.video_type.setText(activity.getResources().getString(R.string.video_type) + activity.video.getVod_type().replace(",超清", "").replace(",蓝光","").replace(",4K", ""));
            }

            // 如果导演信息不为空，设置到UI
            if (!TextUtils.isEmpty(activity.video.getVod_director())) {
                activity.video_director.setText(activity.getResources().getString(R.string.video_director) + activity.video.getVod_director());
            }

            // 如果演员信息不为空，设置到UI
            if (!TextUtils.isEmpty(activity.video.getVod_actor())) {
                activity.video_actors.setText(activity.getResources().getString(R.string.video_actors) + activity.video.getVod_actor());
            }

            // 如果剧情信息不为空，设置到UI
            if (!TextUtils.isEmpty(activity.video.getVod_plot())) {
                activity.video_introduction.setText(activity.getResources().getString(R.string.video_introduction) + activity.video.getVod_plot());
            }

            // 获取播放历史
            activity.history = DatabaseManager.getInstance().getHistory(activity.video.getVod_id());

            // 设置当前剧集索引
            if (activity.history != null) {
                // Without history, episodeIndex keeps the value the activity already had. The
                // value is used below as a list index, so it must fall inside the episode list.
                activity.episodeIndex = activity.history.getEpisode();
            }

            // 如果视频有多个剧集
            if (activity.video.getVod_detailsDetails().size() > 1) {
                // 清空剧集适配器和组适配器
                activity.episodeAdapter.clear();
                // Both adapters are cleared first, so a second response replaces the old episodes
                // and group labels instead of adding to them.
                activity.groupAdapter.clear();

                // 添加新的剧集列表
                activity.episodeAdapter.addAll(0, activity.video.getVod_detailsDetails());

                // 每10个剧集分成一组
                for (int i = 0; i < Math.ceil(activity.video.getVod_detailsDetails().size() / 10d); i++) {
                    // Dividing by 10d keeps the fraction, so ceil counts a partial last group;
                    // 23/10 in integers would give 2 and lose episodes 21-23. The last group's
                    // label comes from the remainder. With 23 episodes the groups are "1-10",
                    // "11-20" and "21-23". With 21 episodes the last label is "21", and with 30 it
                    // is "21-30".
                    if (i == Math.ceil(activity.video.getVod_detailsDetails().size() / 10d) - 1) {
                        int value = activity.video.getVod_detailsDetails().size() % 10;
                        if (value > 1) {
                            activity.groupAdapter.add((i * 10 + 1) + "-" + (i * 10 + value));
                        } else if (value == 1) {
                            // A lone final episode is labelled with its number alone.
                            activity.groupAdapter.add(String.valueOf(i * 10 + value));
                        } else {
                            activity.groupAdapter.add((i * 10 + 1) + "-" + (i * 10 + 10));
                        }
                    } else {
                        activity.groupAdapter.add((i * 10 + 1) + "-" + (i * 10 + 10));
                    }
                }
            } else {
                // 如果剧集不超过一个，隐藏剧集内容和组
                activity.episode_content.setVisibility(View.GONE);
                // With a single episode, or none, the episode and group rows are hidden and their
                // adapters are left as they were.
                activity.episode_group.setVisibility(View.GONE);
            }

            // 开始播放当前剧集
            if (activity.video.getVod_detailsDetails().size() > 0) {
                // Playback starts at episodeIndex even when there is only one episode, and only
                // when at least one episode exists.
                MovieDetailActivity.startPlayback(activity, ((Video.Episode) activity.video.getVod_detailsDetails().get(activity.episodeIndex)).getUrl());
            }
        }

        // 隐藏加载动画
        activity.dismissLoading();
        // 请求全屏按钮焦点
        activity.full_screen.requestFocus();

        // 请求推荐视频数据
        Video video = activity.video;
        if (video != null) {
            String url = ApiUrls.getRecommendVodUrl();
            // The request is tagged with the activity, so OkGo can cancel it by that tag. Its
            // result goes to MovieRecommendCallback.
            new GetRequest<Header<List<Recommend>>>(url)
                    .tag(activity)
                    .params("type_str", video.getVod_type())
                    .execute(new MovieRecommendCallback(activity));
        }
    }
}
