/*
 * Shows one video's detail page with an embedded player that can switch to full screen. The video
 * is either fetched by id or played from URLs passed in the intent. onCreate calls initViews and
 * then either loadVideoDetail, whose callback fills the text, episode, group and recommendation
 * rows and calls playCurrentEpisode, or playDirectUrls, which starts the first URL at once. Resume
 * position, episode, jump-start and complete-end values live in a History row reached through
 * DatabaseManager; they are read when an episode starts and updated from timer, seek and gesture
 * events. Player events, cover callbacks and keys all act on shared fields such as episodeIndex,
 * isFullScreen, retryCount and isHandlingError, while playbackHandler's delayed messages drive
 * retries, the error window, first-play timing and the exit hint. The covers fetched in initViews
 * are dereferenced by most later paths, so initViews must run before any playback or key handling.
 */
package com.ixnolin.video.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.common.RequestParams;
import app.http.callback.JsonCallback;
import app.player.cover.SubtitleCover;
import app.dialog.KefuDialog;
import app.dialog.SubtitleSettingsDialog;
import app.params.IntParams;
import app.flavor.Flavors;
import app.language.LocaleHelper;
import app.media.CoverManager;
import app.storage.DatabaseManager;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import app.detail.EpisodeBridgeAdapter;
import app.detail.RecommendBridgeAdapter;
import app.detail.VideoDetailDismissListener;
import app.detail.VideoDetailMessageCallback;
import app.detail.VideoDetailToastCallback;
import app.detail.VideoPosterTarget;

import c.b.a.a.b_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import c.i.b.b.q0;
import com.orhanobut.hawk.Hawk;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Feedback;
import com.box.imtv.bean.Header;
import com.box.imtv.bean.PlayerOption;
import com.box.imtv.bean.Subtitle;
import com.box.imtv.cover.ControllerCover;
import com.box.imtv.cover.EpisodeCover;
import com.box.imtv.cover.GestureCover;
import com.box.imtv.cover.SettingCover;
import com.box.imtv.widgets.MyNestedScrollView;
import com.box.imtv.widgets.ScaleConstraintLayout;
import com.google.gson.GsonBuilder;
import com.ixnolin.video.bean.Favorites;
import com.ixnolin.video.bean.History;
import com.ixnolin.video.bean.Recommend;
import com.ixnolin.video.bean.Video;
import com.ixnolin.video.presenter.EpisodeContentPresenter;
import com.ixnolin.video.presenter.EpisodeGroupPresenter;
import com.ixnolin.video.presenter.EpisodesContentPresenter;
import com.ixnolin.video.presenter.RecommendContentPresenter;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.TimedTextSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.ImTrackInfo;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tv.playback.R;
import org.greenrobot.eventbus.EventBus;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public class VideoDetailActivity extends BaseActivity implements ViewTreeObserver.OnGlobalFocusChangeListener, OnPlayerEventListener {
    public static final String TAG = VideoDetailActivity.class.getSimpleName();
    /**
     * ButterKnife fills these fields from the views in the layout named by getLayoutId; onCreate
     * and every later method use them without null checks.
     */
    @BindView(R.id.iv_preview)
    public ImageView iv_preview;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.video_preview)
    public BaseVideoView mVideo;
    @BindView(R.id.video_debug_view)
    public View mVideoDebugView;
    @BindView(R.id.nestedScrollView)
    public MyNestedScrollView scrollView;
    @BindView(R.id.episode_group)
    public HorizontalGridView episode_group;
    @BindView(R.id.episode_content)
    public HorizontalGridView episode_content;
    @BindView(R.id.recommend_content)
    public HorizontalGridView recommend_content;
    @BindView(R.id.tv_recommend)
    public TextView mTvRecommendTitle;
    @BindView(R.id.video_name)
    public TextView video_name;
    @BindView(R.id.video_type)
    public TextView video_type;
    @BindView(R.id.video_director)
    public TextView video_director;
    @BindView(R.id.video_actors)
    public TextView video_actors;
    @BindView(R.id.video_introduction)
    public TextView video_introduction;
    @BindView(R.id.full_screen)
    public ScaleConstraintLayout full_screen;
    @BindView(R.id.favorite)
    public ScaleConstraintLayout collecting;
    @BindView(R.id.icon_collecting)
    public ImageView icon_star;
    @BindView(R.id.cl_update)
    public ScaleConstraintLayout update;
    @BindView(R.id.seek_media)
    public ScaleConstraintLayout seek_media;

    /**
     * Labels for the episode_group row, one string per block of ten episodes, added in
     * loadVideoDetail only for series.
     */
    public ArrayObjectAdapter episodeGroupAdapter;
    /**
     * Backs the episode grid inside the full-screen episode cover. It receives the same Episode
     * objects as episodeAdapter, and setEpisodePlaying updates both at the same index.
     */
    public ArrayObjectAdapter episodeContentAdapter;
    public ArrayObjectAdapter recommendAdapter;
    /**
     * Backs the episode_content row on the detail page. setEpisodePlaying reads it by
     * episodeIndex, and loadVideoDetail fills it only when the video has more than one episode.
     */
    public ArrayObjectAdapter episodeAdapter;


    /**
     * Kept as a field because loadVideoDetail and playDirectUrls both set focusUpToFullScreen on
     * it when the page has no episode row for focus to move up into.
     */
    public RecommendContentPresenter recommendPresenter;

    public ControllerCover controllerCover;
    public EpisodeCover episodeCover;
    public SettingCover settingCover;
    public SubtitleCover subtitleCover;
    /**
     * Zero-based position of the playing episode in video.getVod_detailsDetails(). It is restored
     * from the History row after details load and is moved by playNextEpisode and
     * playPreviousEpisode.
     */
    public int episodeIndex = 0;

    public ReceiverGroup receiverGroup;
    public GestureCover gestureCover;
    /**
     * Seek distance accumulated for the current key or gesture seek. onSeekGesture adds each step,
     * onGestureSeekEnd puts it back to 0, and the timer handler only looks at complete-end while
     * it is 0.
     */
    public float seekOffset;
    /**
     * Delay for the first-play flag. On the start event with isFirstPlay set, message 1052 is
     * posted after reconnectSeconds * 1000, which is 6000 ms with the default of 6.
     */
    public int reconnectSeconds = 6;
    /**
     * Null until loadVideoDetail succeeds or playDirectUrls builds a bare Video.
     * playCurrentEpisode, the seek handlers and the timer event read it directly, and onResume
     * only restarts playback when it is set.
     */
    public Video video = null;
    public PopupWindow popupWindow;
    public History history;
    /**
     * Speed chosen in the settings panel. It is applied again when the player reports status 3 and
     * when a long-press 3x boost ends, so a reload or a temporary boost falls back to it.
     */
    public float playSpeed = 1.0f;
    /**
     * Handler built on the thread that constructs the activity. Its delayed messages are the
     * activity's timers: 1052 ends first play, 1053 retries the current episode, 1054 closes the
     * error window, 1055 expires the exit hint and 1056 enters full screen. onDestroy removes them
     * all.
     */
    public Handler playbackHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1052:
                    // 首次播放计时结束
                    isFirstPlay = false;
                    break;
                case 1053:
                    // 重试播放当前剧集
                    retryCount++;
                    // Each retry counts toward the limit of three that handlePlayError checks
                    // while a 1054 message is pending. playCurrentEpisode also removes any other
                    // pending 1053.
                    playCurrentEpisode();
                    break;
                case 1054:
                    // 错误处理计时结束，重置重试状态
                    isHandlingError = false;
                    retryCount = 0;
                    // If the player is still in state -1 when the 60-second window closes,
                    // handlePlayError opens a fresh window right away with retryCount back at 0,
                    // allowing up to three more retries in the next minute.
                    if (mVideo.getState() == -1) {
                        handlePlayError();
                    }
                    PrefUtils.logChunked(TAG, "[Mira_Debug] hanldePlayError: 重置播放处理", false);
                    break;
                case 1055:
                    // 退出提示过期
                    isExitHintShown = false;
                    break;
                case 1056:
                    setFullScreen(true);
                    break;
            }
        }
    };
    /**
     * Set by playCurrentEpisode when no History row exists and cleared by message 1052.
     * onPlayerEvent schedules 1052 only while this is set and no 1052 is already pending.
     */
    public boolean isFirstPlay;

    /**
     * The source last given to mVideo by playCurrentEpisode. The subtitle paths read getData()
     * from it. playDirectUrls uses its own local source and leaves this field unchanged.
     */
    public DataSource dataSource;
    /**
     * Handles requests that covers send through BaseVideoView: marking completion, stopping,
     * orientation, back, and the settings options in case -200, which arrive as a
     * PlayerOption.Option under the bundle key option.
     */
    public OnVideoViewEventHandler eventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
            super.onAssistHandle(videoView, eventCode, bundle);
            switch (eventCode) {
                case -66001:
                    // Read by onResume, which then does not resume a playback that has already
                    // completed.
                    isPlayFinished = true;
                    break;
                case -111:
                    mVideo.stop();
                    break;
                case -104:
                    // setRequestedOrientation takes the platform orientation constants: 1 is
                    // portrait, requested while in full screen, and 0 is landscape otherwise.
                    setRequestedOrientation(isFullScreen ? 1 : 0);
                    break;
                case -100:
                    // A back request from a cover leaves full screen if it is active. Otherwise
                    // the poster load into coverTarget is cleared before the activity finishes.
                    if (isFullScreen) {
                        setFullScreen(!isFullScreen);
                    } else {
                        if (coverTarget != null) {
                            Glide.with(VideoDetailActivity.this).clear(coverTarget);
                        }
                        finish();
                    }
                    break;
                case -200: {
                    PlayerOption.Option option = (PlayerOption.Option) bundle.getSerializable("option");
                    if (option == null) {
                        break;
                    }
                    switch (option.getType()) {
                        case "feedback":
                            // The entry named customer_service opens a KefuDialog. Every other
                            // feedback entry posts a report through sendFeedback with a toast.
                            if (TextUtils.equals(option.getName(), getResources().getString(R.string.customer_service))) {
                                KefuDialog dialog = new KefuDialog(VideoDetailActivity.this);
                                dialog.show();
                            } else {
                                sendFeedback(VideoDetailActivity.this, option, true);
                            }
                            break;
                        case "subtitle_setting":
                        case "subtitle_track":
                        case "subtitle_srt":
                        case "audio_track":
                        case "video_track":
                            PrefUtils.logChunked(TAG, "[Mira_Debug] onAssistHandle track click: " + option, false);
                            // The option's value type selects the action. An ImTrackInfo is a
                            // track inside the stream, a TimedTextSource is an external subtitle
                            // file, and any other value opens SubtitleSettingsDialog, but only
                            // when the current data source has a data URL.
                            if (option.getValue() instanceof ImTrackInfo) {
                                ImTrackInfo trackInfo = (ImTrackInfo) option.getValue();
                                // Type 1 goes to the video track setters, type 2 to audio and type
                                // 3 to subtitles. Each index setter records the option's position
                                // in its list.
                                if (trackInfo.getTrackType() == 1) {
                                    mVideo.setVideoTrack(trackInfo.getTrackId());
                                    mVideo.setVideoIndex(option.getIndex());
                                } else if (trackInfo.getTrackType() == 2) {
                                    mVideo.setAudioTrack(trackInfo.getTrackId());
                                    mVideo.setAudioIndex(option.getIndex());
                                } else if (trackInfo.getTrackType() == 3) {
                                    mVideo.setSubtitleTrack(trackInfo.getTrackId());
                                    // When settingCover holds any external subtitles, the stored
                                    // subtitle index is the option index minus one; for example,
                                    // option 3 is stored as 2. With no external subtitles the
                                    // option index is stored unchanged.
                                    int trackIndex = 0;
                                    if (settingCover.subtitleList.size() > 0) {
                                        trackIndex = -1;
                                    }
                                    mVideo.setSubtitleIndex(option.getIndex() + trackIndex);
                                    // Shows the subtitle view again and releases any external file
                                    // the cover had loaded.
                                    subtitleCover.setSubtitleHidden(false);
                                    subtitleCover.releaseSubtitle();
                                }

                            } else if (option.getValue() instanceof TimedTextSource) {
                                // External files are applied only under the isGarraRel flavor. The
                                // file's locale code from q0 is saved in Hawk as
                                // subtitle_language, and getSubtitles later puts the matching file
                                // first.
                                if (Flavors.getInstance().isGarraRel()) {
                                    TimedTextSource timedTextSource = (TimedTextSource) option.getValue();
                                    String languageCode = q0.INSTANCE.toLocaleCode(timedTextSource);
                                    PrefUtils.logChunked(TAG, "[Mira_Debug] onAssistHandle set languageCode: " + languageCode, false);
                                    if (!TextUtils.isEmpty(languageCode)) {
                                        Hawk.put("subtitle_language", languageCode);
                                    }
                                    // Stored at option index minus one, and then the file at the
                                    // option's path is loaded against the current data URL.
                                    mVideo.setSubtitleIndex(option.getIndex() - 1);
                                    subtitleCover.loadSubtitle(mVideo, timedTextSource.getPath(), dataSource.getData());
                                }
                            } else if (dataSource != null && !TextUtils.isEmpty(dataSource.getData())) {
                                // The settings panel is hidden before the dialog opens. The
                                // dialog's dismiss listener receives this activity through Holder.
                                settingCover.setPanelVisible(false);
                                SubtitleSettingsDialog subtitleSettingsDialog = new SubtitleSettingsDialog(VideoDetailActivity.this);
                                subtitleSettingsDialog.url = dataSource.getData();
                                subtitleSettingsDialog.videoView = mVideo;
                                subtitleSettingsDialog.srtPath = subtitleCover.subtitlePath;
                                subtitleSettingsDialog.setOnDismissListener(new VideoDetailDismissListener(new Holder(VideoDetailActivity.this)));
                                subtitleSettingsDialog.show();
                            }
                            break;
                        case "speed":
                            if (option.getValue() instanceof Float) {
                                float speed = (Float) option.getValue();
                                playSpeed = speed;
                                // setSpeed returns false when the player rejects the rate. The
                                // player is then set back to 1.0 and a toast is shown, while
                                // playSpeed keeps the requested value.
                                boolean playType = mVideo.setSpeed(speed);
                                if (!playType) {
                                    mVideo.setSpeed(1.0f);
                                    Toast.makeText(VideoDetailActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case "decode":
                            if (option.getValue() instanceof Integer) {
                                int playType = (int) option.getValue();
                                // Only a successful decoder switch is saved, both in the static
                                // field a and through PrefUtils.setPlayType. It is followed by
                                // resetPlaybackUi and playCurrentEpisode, so the episode starts
                                // again under the new setting.
                                boolean playTypeInt = mVideo.switchDecoder(playType);
                                if (playTypeInt) {
                                    c.l.a.a.b.a_2.a = playType;
                                    PrefUtils.setPlayType(playType);
                                    resetPlaybackUi(VideoDetailActivity.this);
                                    playCurrentEpisode();
                                }
                            }
                            break;
                        case "subtitle_color":
                            if (option.getValue() instanceof Integer) {
                                int selectedTextColor = (int) option.getValue();
                                // Colour, size and typeface choices are each written to Hawk
                                // before being applied, so they are stored even when subtitleCover
                                // is null.
                                Hawk.put("subtitle_color", selectedTextColor);
                                if (subtitleCover != null) {
                                    subtitleCover.applyTextColor(selectedTextColor);
                                }
                            }
                            break;
                        case "subtitle_textsize":
                            if (option.getValue() instanceof Integer) {
                                int selectedValue = (int) option.getValue();
                                Hawk.put("subtitle_size", selectedValue);
                                if (subtitleCover != null) {
                                    subtitleCover.applyTextSize(selectedValue);
                                }
                            }
                            break;
                        case "subtitle_typeface":
                            if (option.getValue() instanceof Typeface) {
                                Typeface selectedTypeface = (Typeface) option.getValue();
                                // The typeface is stored as its toString() text, not as the
                                // Typeface itself.
                                Hawk.put("subtitle_typeface", selectedTypeface.toString());
                                if (subtitleCover != null) {
                                    subtitleCover.applyTypeface(selectedTypeface);
                                }
                            }
                            break;
                        case "resolution":
                            if (option.getValue() instanceof AspectRatio) {
                                AspectRatio ratio = (AspectRatio) option.getValue();
                                // The ratio is written to Hawk under play_ratio and applied at
                                // once. On status 3, onPlayerEvent applies the ratio returned by
                                // PrefUtils.getPlayRatio().
                                Hawk.put("play_ratio", ratio);
                                mVideo.setAspectRatio(ratio);
                            }
                            break;
                    }
                    break;
                }
            }
        }

        @Override
        public void requestRetry(BaseVideoView receivers, Bundle bundle) {
            // Retry requests from covers are ignored unless PrefUtils reports this activity as the
            // top one.
            if (PrefUtils.isActivityTop(VideoDetailActivity.this)) {
                super.requestRetry(receivers, bundle);
            }
        }
    };
    /** Hands this activity to listeners made inside anonymous callbacks, where this is not it. */
    public static class Holder {
        public final VideoDetailActivity activity;

        public Holder(VideoDetailActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Position the current start was requested from. On the prepared event, onPlayerEvent sets
     * App.instance.allowPlay to false when this is non-zero, and the seek-complete event sets it
     * back to true.
     */
    public int startPosition = 0;
    public boolean isExitHintShown = false;
    /**
     * Glide target for the backdrop image, created in bindVideoInfo. Both back paths clear it
     * before finishing.
     */
    public com.bumptech.glide.request.target.SimpleTarget<Drawable> coverTarget;
    public boolean isPlayFinished;
    public boolean isFullScreen;
    /**
     * True while an error window is open. handlePlayError opens it, message 1054 closes it, and
     * status 3, playNextEpisode and playPreviousEpisode clear it early.
     */
    public boolean isHandlingError = false;
    /**
     * Retries made in the current error window. Message 1053 increments it, and it goes back to 0
     * only when message 1054 fires.
     */
    public int retryCount = 0;


    /**
     * Click handler for the four detail-page buttons: back, the update request, the favourite
     * toggle and full screen.
     */
    @OnClick({R.id.iv_back, R.id.cl_update, R.id.favorite, R.id.full_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (coverTarget != null) {
                    Glide.with(this).clear(coverTarget);
                }
                finish();
                break;
            case R.id.cl_update:
                Feedback feedback = new Feedback();
                // Builds the same kind of Feedback as sendFeedback but with a fixed message text
                // and a message-style callback. It needs video loaded, since its id and name are
                // read directly.
                feedback.setVideo_id((int) video.getVod_id());
                String msg = "催更";
                feedback.setError_content(video.getVod_name() + "(" + msg + ")");
                feedback.setError_type("点播");
                List<Video.Episode> episodes = video.getVod_detailsDetails();
                // The episode number is attached only when episodeIndex is inside the list and the
                // entry there is not null.
                if (episodes != null && episodeIndex < episodes.size()) {
                    Video.Episode episode = episodes.get(episodeIndex);
                    if (episode != null) {
                        feedback.setEpisodes(episode.getEpisodesInt());
                    }
                }
                feedback.setClient_language(Locale.getDefault().toString());
                String url = ApiUrls.getFeedbackUrl();
                // Tagging the request with this activity lets onDestroy cancel it through OkGo's
                // cancelTag.
                PostRequest request = new PostRequest<>(url).tag(this);
                request.params("data", new GsonBuilder().create().toJson(feedback));
                request.execute(new VideoDetailMessageCallback(this));
                break;
            case R.id.favorite:
                if (video != null) {
                    // Toggles the favourite row keyed by vod id. If no row exists, one is inserted
                    // and the filled star is shown; if one exists, it is deleted by its row id and
                    // the empty star is shown.
                    Favorites favorite = DatabaseManager.getInstance().getFavorite(video.getVod_id());
                    if (favorite == null) {
                        Favorites favorites = new Favorites(video, false);
                        DatabaseManager.getInstance().favoritesDao.insert(favorites);
                        icon_star.setImageResource(R.mipmap.star_yes);
                        Toast.makeText(this, getResources().getString(R.string.favorite_succeed), Toast.LENGTH_SHORT).show();
                    } else {
                        DatabaseManager.getInstance().deleteFavorite(favorite.getId());
                        icon_star.setImageResource(R.mipmap.star_no);
                        Toast.makeText(this, getResources().getString(R.string.favorite_has), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.full_screen:
                setFullScreen(true);
                break;
        }
    }

    /**
     * Clears the player UI tied to one episode before a reload: the settings cover's track rows,
     * the external subtitle list under the isGarraRel flavor, any loaded subtitle, and the
     * controller. The subtitle cover is also registered again as the timed-text listener.
     */
    public static void resetPlaybackUi(VideoDetailActivity activity) {
        if (activity.settingCover != null) {
            activity.settingCover.removeTrackRows();
            if (Flavors.getInstance().isGarraRel()) {
                List<TimedTextSource> subtitleList = activity.settingCover.subtitleList;
                if (subtitleList != null) {
                    subtitleList.clear();
                }
            }
        }

        if (activity.subtitleCover != null) {
            activity.mVideo.setOnTimedTextListener(activity.subtitleCover);
            activity.subtitleCover.clearSubtitle();
            activity.subtitleCover.releaseSubtitle();
        }

        if (activity.controllerCover != null) {
            activity.controllerCover.setControllerShowing(false);
        }
    }

    /**
     * 发送播放问题反馈
     */
    public static void sendFeedback(VideoDetailActivity activity, PlayerOption.Option option, boolean isShowToast) {
        // Builds a Feedback for the current video and episode and posts it as JSON in the data
        // parameter, with the option's name in brackets after the title. isShowToast is passed to
        // VideoDetailToastCallback. activity.video must already be set.
        Feedback feedback = new Feedback();
        feedback.setVideo_id((int) activity.video.getVod_id());
        feedback.setError_content(activity.video.getVod_name() + "(" + option.getName() + ")");
        feedback.setError_type("点播");
        List<Video.Episode> episodes = activity.video.getVod_detailsDetails();
        if (episodes != null && activity.episodeIndex < episodes.size()) {
            Video.Episode episode = episodes.get(activity.episodeIndex);
            if (episode != null) {
                feedback.setEpisodes(episode.getEpisodesInt());
            }
        }
        feedback.setClient_language(Locale.getDefault().toString());

        String url = ApiUrls.getFeedbackUrl();
        PostRequest request = new PostRequest<>(url).tag(activity);
        request.params("data", new GsonBuilder().create().toJson(feedback));
        request.execute(new VideoDetailToastCallback(activity, isShowToast));
    }

    /**
     * Fills the detail text views and starts the backdrop load. A year suffix is added only for
     * series on API 26 and later: a release date of 2021-05-01 gives (2021), a date that will not
     * parse, such as 2021, is shown as it is in brackets, and single-episode videos get no suffix.
     */
    public static void bindVideoInfo(VideoDetailActivity activity, Video video) {
        String year;
        if (Build.VERSION.SDK_INT >= 26) {
            List<Video.Episode> episodes = video.getVod_detailsDetails();
            if (episodes != null) {
                try {
                    if (episodes.size() > 1) {
                        year = "(" + LocalDate.parse(video.getVod_release_date(),
                                DateTimeFormatter.ofPattern("yyyy-MM-dd")).getYear() + ")";
                    } else {
                        year = "";
                    }
                } catch (DateTimeParseException e) {
                    if (episodes.size() > 1) {
                        year = "(" + video.getVod_release_date() + ")";
                    } else {
                        year = "";
                    }
                }
            } else {
                year = "";
            }
        } else {
            year = "";
        }
        if (!TextUtils.isEmpty(video.getVod_name())) {
            // Chinese locales show vod_name and all others show vod_name_en. The guard above
            // checks only vod_name.
            String name = PrefUtils.isChineseLocale() ? video.getVod_name() : video.getVod_name_en();
            activity.video_name.setText(name + year);
        }
        if (!TextUtils.isEmpty(video.getVod_type())) {
            // Removes the ",超清", ",蓝光" and ",4K" tags from the type list. The text is then passed
            // through RequestParams.toTraditional for Hong Kong and Taiwan locales and through
            // toSimplified for other Chinese locales.
            String type = activity.getResources().getString(R.string.video_type)
                    + video.getVod_type().replace(",超清", "").replace(",蓝光", "").replace(",4K", "");
            if (PrefUtils.isHongKongLocale() || PrefUtils.isTaiwanLocale()) {
                type = RequestParams.toTraditional(type);
            } else if (PrefUtils.isChineseLocale()) {
                type = RequestParams.toSimplified(type);
            }
            activity.video_type.setText(type);
        }
        if (!TextUtils.isEmpty(video.getVod_director())) {
            activity.video_director.setText(activity.getResources().getString(R.string.video_director)
                    + video.getVod_director());
        }
        if (!TextUtils.isEmpty(video.getVod_actor())) {
            activity.video_actors.setText(activity.getResources().getString(R.string.video_actors)
                    + video.getVod_actor());
        }
        if (!TextUtils.isEmpty(video.getVod_plot())) {
            activity.video_introduction.setText(video.getVod_plot());
        }
        if (!TextUtils.isEmpty(video.getVod_bak())) {
            // The poster is requested at the real display width and the screen height and
            // delivered to a VideoPosterTarget kept in coverTarget, so the back paths can clear
            // it.
            activity.coverTarget = new VideoPosterTarget(activity);
            RequestBuilder requestBuilder = Glide.with(activity).asDrawable();
            requestBuilder.load(video.getVod_bak());
            ((RequestBuilder) requestBuilder.override(ScreenUtil.getRealDisplayMetrics(activity.context).widthPixels,
                    ScreenUtil.getScreenHeight(activity.context))).into(activity.coverTarget);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A non-zero video_id loads details from the server. Zero means the intent carries
        // playable URLs and descriptive fields instead.
        long videoId = intent.getLongExtra("video_id", 0);
        String mediaType = intent.getStringExtra("media_type");
        PrefUtils.logChunked(TAG, "[Mira_Debug] onCreate: " + videoId, false);
        if (videoId != 0) {
            // 如果有videoId，通过API获取视频详情
            initViews();
            loadVideoDetail(videoId, mediaType);
        } else {
            // Direct playback hides the seek and favourite controls and shows the full-screen
            // button and the player.
            seek_media.setVisibility(View.INVISIBLE);
            collecting.setVisibility(View.INVISIBLE);
            full_screen.setVisibility(View.VISIBLE);
            mVideo.setVisibility(View.VISIBLE);
            // 直接播放视频流
            long video_id = getIntent().getLongExtra("video_id", 0);
            String video_flag = getIntent().getStringExtra("video_flag");
            String video_title = getIntent().getStringExtra("video_title");
            String video_type = getIntent().getStringExtra("video_type");
            String video_date = getIntent().getStringExtra("video_date");
            String video_tags = getIntent().getStringExtra("video_tags");
            ArrayList<String> video_episodes = getIntent().getStringArrayListExtra("video_urls");
            // initViews must run before playDirectUrls, which uses the rows, recommendPresenter
            // and player listeners that initViews sets up.
            initViews();
            playDirectUrls(video_id, video_flag, video_title, video_type, video_date, video_tags, video_episodes);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.video_detail_layout;
    }

    /**
     * Connects the player to its covers and lists. The receiver group supplies the gesture,
     * controller, episode, subtitle and setting covers. On non-TV devices it also adds touch
     * gestures and controller callbacks. Later code dereferences these covers, so this must run
     * before any playback.
     */
    public final void initViews() {
        if (!ScreenUtil.isTvDevice(this)) {
            mIvBack.setVisibility(View.VISIBLE);
        }
        scrollView.setPadding(0, 0, 0, 0);
        view = findViewById(R.id.root);
        // Registers this activity for global focus changes, which onGlobalFocusChanged handles.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        // The player is given the full screen height here, and setFullScreen keeps the same height
        // in both modes, changing only the views around it.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mVideo.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtil.getScreenHeight(this);
        mVideo.setLayoutParams(params);
        mVideo.setEventHandler(eventHandler);
        mVideo.setOnPlayerEventListener(this);
        receiverGroup = CoverManager.getInstance().buildCoverGroup(this);
        mVideo.setReceiverGroup(receiverGroup);
        gestureCover = (GestureCover) receiverGroup.getReceiver("gesture_cover");
        controllerCover = (ControllerCover) receiverGroup.getReceiver("controller_cover");
        // On touch devices, buttons do not take focus on touch, recommendations use a horizontal
        // LinearLayoutManager with spacing on the right, and gestures control full screen, pause
        // and speed.
        if (!ScreenUtil.isTvDevice(this)) {
            full_screen.setFocusableInTouchMode(false);
            collecting.setFocusableInTouchMode(false);
            update.setFocusableInTouchMode(false);
            recommend_content.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recommend_content.addItemDecoration(
                    new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.right = getResources().getDimensionPixelSize(R.dimen.px40);
                        }
                    });
            if (gestureCover != null) {
                gestureCover.setOnTouchGestureListener(new OnTouchGestureListener() {
                    // Set by a long press, so that onEndGesture restores playSpeed only after a
                    // boost.
                    private boolean hasSpeeded = false;

                    @Override
                    public void onSingleTapConfirmed(MotionEvent motionEvent) {
                        if (!ScreenUtil.isTvDevice(VideoDetailActivity.this)) {
                            // Outside full screen a tap enters it. Inside full screen, state 4
                            // forces the controller to show and any other state toggles it.
                            if (!isFullScreen) {
                                setFullScreen(true);
                            } else if (mVideo.getState() == 4) {
                                controllerCover.setControllerShowing(true);
                            } else {
                                PrefUtils.logChunked(TAG, "[Mira_Debug] onSingleTapConfirmed : ", false);
                                controllerCover.toggleController();
                            }
                        }
                    }

                    @Override
                    public void onDown(MotionEvent motionEvent) {

                    }

                    @Override
                    public void onDoubleTap(MotionEvent motionEvent) {
                        // Acts only in full screen while the player is in a playback state. It
                        // pauses with the controller pinned open, or resumes and restarts
                        // auto-hide.
                        if (!mVideo.isInPlaybackState()) {
                            return;
                        }
                        if (isFullScreen) {
                            if (mVideo.isPlaying()) {
                                mVideo.pause();
                                controllerCover.setControllerShowing(true);
                                controllerCover.cancelAutoHide();
                            } else {
                                mVideo.resume();
                                controllerCover.restartAutoHide();
                            }
                        }
                    }

                    @Override
                    public void onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v1) {

                    }

                    @Override
                    public void onLongPress(MotionEvent motionEvent) {
                        PrefUtils.logChunked(TAG, "[Mira_Debug] onLongPress: ", false);
                        hasSpeeded = true;
                        if (mVideo.isPlaying()) {
                            // A long press plays at 3x while the player is playing. If setSpeed
                            // fails, only a toast is shown.
                            boolean playType = mVideo.setSpeed(3.0f);
                            if (!playType) {
                                Toast.makeText(VideoDetailActivity.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onEndGesture() {
                        PrefUtils.logChunked(TAG, "[Mira_Debug] onEndGesture: ", false);
                        if (hasSpeeded) {
                            mVideo.setSpeed(playSpeed);
                            hasSpeeded = false;
                        }
                    }
                });
            }
            if (controllerCover != null) {
                controllerCover.setOnListener(new ControllerCover.OnControllerListener() {
                    @Override
                    public void onSettingClick() {
                        controllerCover.setControllerShowing(false);
                        settingCover.setPanelVisible(true);
                    }

                    @Override
                    public boolean isFullScreen() {
                        return isFullScreen;
                    }

                    @Override
                    public void onEpisodeClick() {
                        // The episode panel opens only for series, and the controller is hidden in
                        // its place.
                        if (isSeries()) {
                            episodeCover.animateContainerVisibility(true);
                            controllerCover.setControllerShowing(false);
                        }
                    }
                });
            }
        }
        episodeCover = (EpisodeCover) receiverGroup.getReceiver("episode_cover");
        subtitleCover = (SubtitleCover) receiverGroup.getReceiver("subtitle_cover");
        settingCover = (SettingCover) receiverGroup.getReceiver("setting_cover");
        if (settingCover != null) {
            // The setting cover is given the player object taken from mVideo.
            settingCover.player = mVideo.getPlayer();
        }
        recommendPresenter = new RecommendContentPresenter();
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
        // The popup is 200 pixels wide, wraps its content in height and closes on an outside
        // touch. onDestroy dismisses it.
        popupWindow = new PopupWindow(popupWindowView, 200, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        // The episode cover's grid and the page's episode_content row use separate adapters with
        // different presenters. loadVideoDetail gives both the same Episode list.
        episodeContentAdapter = new ArrayObjectAdapter(new EpisodesContentPresenter());
        EpisodeBridgeAdapter tvItemEpisodeContentAdapter = new EpisodeBridgeAdapter(this, episodeContentAdapter);
        episodeCover.setupEpisodeGrid(tvItemEpisodeContentAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(tvItemEpisodeContentAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
        episode_content.setItemAnimator(null);
        episode_content.setHorizontalSpacing(b_2.a(this, 10));

        episodeAdapter = new ArrayObjectAdapter(new EpisodeContentPresenter());
        EpisodeBridgeAdapter tvItemEpisodeView = new EpisodeBridgeAdapter(this, episodeAdapter);
        episode_content.setAdapter(tvItemEpisodeView);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(tvItemEpisodeView, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);

        // Group labels get a larger focus zoom than the episode and recommendation items.
        episode_group.setItemAnimator(null);
        episode_group.setHorizontalSpacing(b_2.a(this, 10));
        episodeGroupAdapter = new ArrayObjectAdapter(new EpisodeGroupPresenter());
        EpisodeBridgeAdapter tvItemEpisodeGroup = new EpisodeBridgeAdapter(this, episodeGroupAdapter);
        episode_group.setAdapter(tvItemEpisodeGroup);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(tvItemEpisodeGroup, FocusHighlight.ZOOM_FACTOR_LARGE, false);

        recommend_content.setItemAnimator(null);
        recommend_content.setHorizontalSpacing(b_2.a(this, 16));
        recommendAdapter = new ArrayObjectAdapter(recommendPresenter);
        RecommendBridgeAdapter tvItemBridgeAdapter = new RecommendBridgeAdapter(this, recommendAdapter);
        recommend_content.setAdapter(tvItemBridgeAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(tvItemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
        // Timed-text events go to the subtitle cover. resetPlaybackUi and the start event register
        // it again.
        mVideo.setOnTimedTextListener(subtitleCover);
    }

    /**
     * A video counts as a series only when it has more than one episode. A single-episode list is
     * treated as a film by the history, grouping and key logic.
     */
    public final boolean isSeries() {
        return video != null && video.getVod_detailsDetails() != null && video.getVod_detailsDetails().size() > 1;
    }

    /**
     * Moves to the next episode if there is one. It clears the playing mark and the error flag
     * first, so the next error opens a new window for the new episode. At the last episode it
     * deletes the history row and leaves full screen through onBackPressed.
     */
    public final void playNextEpisode() {
        List<Video.Episode> episodes = video.getVod_detailsDetails();
        if (episodes != null && episodeIndex < episodes.size() - 1) {
            isHandlingError = false;
            setEpisodePlaying(false);
            episodeIndex++;
            mVideo.stop();
            playCurrentEpisode();
            controllerCover.setControllerShowing(true);
        } else {
            DatabaseManager.getInstance().deleteHistory(video.getVod_id());
            if (isFullScreen) {
                onBackPressed();
            }
        }
    }


    /**
     * Plays the episode at episodeIndex. With a History row it reuses the row's data source and
     * start position. Without one it builds a new source, starts from 0 and saves a new row. For
     * series it then marks the episode as playing, and in both cases it moves the row selection
     * and rebuilds the subtitle list.
     */
    public final void playCurrentEpisode() {
        EventBus.getDefault().post(new IntParams(0));
        // Removes any pending buffering or error retry, since this call is itself the restart.
        playbackHandler.removeMessages(1053);
        history = DatabaseManager.getInstance().getHistory(video.getVod_id());
        List<Video.Episode> episodes = video.getVod_detailsDetails();
        if (episodes != null && episodeIndex < episodes.size()) {
            Video.Episode episode = episodes.get(episodeIndex);
            if (episode == null) {
                return;
            }
            boolean needSave = false;
            int seekTo = 0;
            if (history != null) {
                seekTo = history.getStartPos();
                history.setData(episode.getUrl());
                if (isSeries()) {
                    PrefUtils.logChunked(TAG, "[Mira_Debug] play: " + video.getVod_name() + " 是剧集", false);
                    // For a series, a different episode from the stored one updates the row's
                    // episode, sets its start position to the jump-start value and starts this
                    // play from 0. The same episode resumes from the stored start. Films always
                    // resume from the stored start.
                    if (history.getEpisode() != episodeIndex) {
                        PrefUtils.logChunked(TAG, "[Mira_Debug] play: 剧集不是同一集，设置了历史记录集数：" + episodeIndex, false);
                        history.setEpisode(episodeIndex);
                        PrefUtils.logChunked(TAG, "[Mira_Debug] play: 剧集不是同一集，设置了智能开头：" + history.getJumpStart(), false);
                        history.setStartPos(history.getJumpStart());
                        seekTo = 0;
                        needSave = true;
                        PrefUtils.logChunked(TAG, "[Mira_Debug] play: 剧集开始播放位置：" + history.getJumpStart(), false);
                    }
                } else {
                    PrefUtils.logChunked(TAG, "[Mira_Debug] play: " + video.getVod_name() + " 是电影", false);
                    PrefUtils.logChunked(TAG, "[Mira_Debug] play: 电影开始播放位置：" + seekTo, false);
                }
                // The row is written back only when the episode changed, with its date set to the
                // current time.
                if (needSave) {
                    DatabaseManager manager = DatabaseManager.getInstance();
                    if (history != null) {
                        history.setDate(System.currentTimeMillis());
                    }
                    manager.historyDao.update(history);
                }
                dataSource = history.getDataSource();
                // Play type 2 and every non-TV device play from a URI with a User-Agent header and
                // an empty data string. TV devices with other play types pass the URL as the data
                // string.
                if (PrefUtils.getPlayType() == 2 || !ScreenUtil.isTvDevice(VideoDetailActivity.this)) {
                    dataSource.setData("");
                    dataSource.setUri(Uri.parse(episode.getUrl()));
                    HashMap<String, String> extra = new HashMap<>();
                    if (PrefUtils.getPlayType() == 2) {
                        extra.put("User-Agent", "8899");
                    } else {
                        extra.put("User-Agent", "com.tv.playback" + "/" + "8899");
                    }
                    dataSource.setExtra(extra);
                } else {
                    dataSource.setData(episode.getUrl());
                }
                // A series title joins the name, the episode_hint text formatted with the episode
                // number, and the episode label, separated by dashes.
                if (isSeries()) {
                    String fixText = String.format(getResources().getString(R.string.episode_hint), episode.getEpisodesInt());
                    String newTitle = video.getVod_name() + "-" + fixText + "-" + episode.getEpisodes();
                    dataSource.setTitle(newTitle);
                } else {
                    dataSource.setTitle(video.getVod_name());
                }
                mVideo.setDataSource(dataSource);
                // Saved for onPlayerEvent, where a non-zero start clears allowPlay until the seek
                // completes.
                startPosition = seekTo;
                if (seekTo == 0) {
                    mVideo.start();
                } else {
                    // A non-zero seekTo starts the player at that position, in the units the timer
                    // event stores from getCurrentPosition.
                    mVideo.start(seekTo);
                }
            } else {
                // First play of this video: isFirstPlay stays set until message 1052 fires, which
                // the start event schedules.
                isFirstPlay = true;
                dataSource = new DataSource();
                if (PrefUtils.getPlayType() == 2 || !ScreenUtil.isTvDevice(VideoDetailActivity.this)) {
                    dataSource.setUri(Uri.parse(episode.getUrl()));
                    HashMap<String, String> extra = new HashMap<>();
                    if (PrefUtils.getPlayType() == 2) {
                        extra.put("User-Agent", "8899");
                    } else {
                        extra.put("User-Agent", "com.tv.playback" + "/" + "8899");
                    }
                    dataSource.setExtra(extra);
                } else {
                    dataSource.setData(episode.getUrl());
                }
                dataSource.setId(video.getVod_id());
                if (isSeries()) {
                    String fixText = String.format(getResources().getString(R.string.episode_hint), episode.getEpisodesInt());
                    String newTitle = video.getVod_name() + "-" + fixText + "-" + episode.getEpisodes();
                    dataSource.setTitle(newTitle);
                } else {
                    dataSource.setTitle(video.getVod_name());
                }
                dataSource.seteTitle(video.getVod_name_en());
                dataSource.setSid(video.getVod_big());
                dataSource.setPic(video.getVod_bak());
                dataSource.setEpisode(episodeIndex);
                dataSource.setLive(false);
                // This last setData stores the URL string in both branches, after any URI set
                // above.
                dataSource.setData(episode.getUrl());
                mVideo.setDataSource(dataSource);
                startPosition = 0;
                mVideo.start();
                // The new row is built from the completed data source, then given the type and a
                // start position of 0 before saving.
                history = new History(dataSource);
                history.setVod_type(video.getVod_type());
                history.setStartPos(0);
                DatabaseManager.getInstance().saveHistory(history);
            }
            // loadVideoDetail fills the episode adapters only for lists longer than one, so the
            // playing mark is set only for those.
            if (episodes.size() > 1) {
                setEpisodePlaying(true);
            }
            episode_content.setSelectedPosition(episodeIndex);
            // Subtitle candidates are rebuilt for the current episode on every start.
            settingCover.setSubtitleList(getSubtitles(video));
        }
    }

    // 直接播放传入的视频地址
    public final void playDirectUrls(long video_id, String video_flag, String video_title, String video_type, String video_date, String video_tags, ArrayList<String> video_episodes) {
        // Builds a bare Video from the intent values and plays only the first URL. With no URLs it
        // returns after setting those fields and leaves the player idle.
        video = new Video();
        video.setVod_id(video_id);
        video.setVod_name(video_title);
        video.setVod_type(video_type);
        video.setVod_release_date(video_date);
        if (video_episodes == null || video_episodes.size() <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(video_title)) {
            String str_name = video_title;
            video_name.setText(str_name);
        }
        if (!TextUtils.isEmpty(video_date)) {
            String str_type = "Date:" + video_date;
            this.video_type.setText(str_type);
        }
        if (!TextUtils.isEmpty(video_tags)) {
            String video_introduction_display = video_tags;
            video_introduction.setText(video_introduction_display);
        }
        // With no episode rows, focus moves down or left from full screen and favourite into
        // recommendations, and recommendPresenter is told to send focus back up to full screen.
        episode_content.setVisibility(View.GONE);
        episode_group.setVisibility(View.GONE);
        full_screen.setNextFocusLeftId(R.id.recommend_content);
        full_screen.setNextFocusDownId(R.id.recommend_content);
        collecting.setNextFocusDownId(R.id.recommend_content);
        recommendPresenter.focusUpToFullScreen = true;
        full_screen.requestFocus();
        // This source is local. The dataSource field is not set and no History row is created
        // here.
        DataSource currentDataSource = new DataSource(video_episodes.get(0));
        currentDataSource.setLive(false);
        currentDataSource.setTitle(video_title);
        mVideo.setDataSource(currentDataSource);
        mVideo.start();
        // Recommendations are fetched only when a video_flag is given, and it is used as the
        // request URL.
        if (!TextUtils.isEmpty(video_flag)) {
            loadRecommend(video_flag, video_type);
        }
    }

    /**
     * Builds the external subtitle list for episodeIndex, then moves one preferred entry to the
     * front. It prefers the entry whose q0 locale code matches the saved subtitle_language, and
     * otherwise one that matches the system locale. Entries missing a path, language or label are
     * dropped as each pass scans them.
     */
    private ArrayList<TimedTextSource> getSubtitles(Video video) {
        ArrayList<TimedTextSource> subtitles = new ArrayList<>();
        if (video != null && video.getVod_detailsDetails() != null && video.getVod_detailsDetails().size() != 0) {
            List<Video.Episode> episodes = video.getVod_detailsDetails();
            if (episodes != null && episodeIndex <= episodes.size() && episodes.get(episodeIndex) != null) {
                List<Subtitle> subtitle = episodes.get(episodeIndex).getSubtitledata();
                if (subtitle != null && subtitle.size() > 0) {
                    for (int i = 0; i < subtitle.size(); i++) {
                        Subtitle item = subtitle.get(i);
                        String subtitleType = "";
                        // The MIME type is application/x-subrip for play types 0 and 2, and empty
                        // for the others.
                        if (PrefUtils.getPlayType() == 0 || PrefUtils.getPlayType() == 2) {
                            subtitleType = "application/x-subrip";
                        }
                        TimedTextSource subtitleSource = new TimedTextSource(item.getPath(), subtitleType);
                        subtitleSource.setLanguage(item.getLanguage());
                        subtitleSource.setLable(item.getTitle());
                        subtitles.add(subtitleSource);
                    }

                    ListIterator<TimedTextSource> subtitleIterator = subtitles.listIterator();
                    Locale systemLocale = LocaleHelper.getInstance().getLocale();
                    String savedCode = (String) Hawk.get("subtitle_language", "");
                    TimedTextSource savedSubtitle = null;
                    // The first pass stops at the saved match, so incomplete entries after it
                    // remain in the list, because the fallback pass does not run once a match is
                    // found.
                    while (subtitleIterator.hasNext()) {
                        TimedTextSource subtitle2 = subtitleIterator.next();
                        String code = q0.INSTANCE.toLocaleCode(subtitle2);
                        if (TextUtils.isEmpty(subtitle2.getPath())
                                || TextUtils.isEmpty(subtitle2.getLanguage())
                                || TextUtils.isEmpty(subtitle2.getLable())) {
                            subtitleIterator.remove();
                        } else if (TextUtils.equals(savedCode, code)) {
                            subtitleIterator.remove();
                            savedSubtitle = subtitle2;
                            break;
                        }
                    }
                    ListIterator<TimedTextSource> fallbackIterator = subtitles.listIterator();
                    TimedTextSource matchedSubtitle = null;
                    // The fallback runs only when there is no saved match. Simplified Chinese
                    // needs the full system locale string to match, Traditional Chinese needs a tw
                    // or hk country, and any other code must equal the system language; for
                    // example, with system locale en_US an entry coded en is chosen.
                    while (fallbackIterator.hasNext() && savedSubtitle == null) {
                        TimedTextSource subtitle3 = fallbackIterator.next();
                        String code = q0.INSTANCE.toLocaleCode(subtitle3);
                        if (TextUtils.isEmpty(subtitle3.getPath()) || TextUtils.isEmpty(subtitle3.getLanguage()) || TextUtils.isEmpty(subtitle3.getLable())) {
                            fallbackIterator.remove();
                            continue;
                        }
                        if (TextUtils.equals(code, Locale.SIMPLIFIED_CHINESE.toString())) {
                            if (!TextUtils.equals(code, systemLocale.toString())) {
                                continue;
                            }
                        } else if (TextUtils.equals(code, Locale.TRADITIONAL_CHINESE.toString())) {
                            if (!TextUtils.equals("tw", systemLocale.getCountry().toLowerCase()) &&
                                    !TextUtils.equals("hk", systemLocale.getCountry().toLowerCase())) {
                                continue;
                            }
                        } else {
                            if (!TextUtils.equals(code, systemLocale.getLanguage())) {
                                continue;
                            }
                        }
                        fallbackIterator.remove();
                        matchedSubtitle = subtitle3;
                        break;
                    }
                    // The preferred entry is inserted at index 0, and the rest keep their order.
                    if (savedSubtitle != null) {
                        subtitles.add(0, savedSubtitle);
                    } else if (matchedSubtitle != null) {
                        subtitles.add(0, matchedSubtitle);
                    }
                }
            }
        }
        return subtitles;
    }

    /**
     * Handles one seek step, and only in full screen; the arrow keys pass ±10000. Steps add up in
     * seekOffset, and the gesture cover turns the offset into seekPosition. For series with a
     * stored complete-end, a target within five minutes of the end clears it: duration 2,700,000
     * and target 2,500,000 leave 200,000, which is below 300,000, so it is reset to 0.
     */
    public final void onSeekGesture(int inc) {
        if (!isFullScreen) {
            return;
        }
        if (!controllerCover.isControllerShowing()) {
            controllerCover.setControllerShowing(true);
        }
        controllerCover.cancelAutoHide();
        seekOffset += inc;
        gestureCover.updateSeekOffset((int) seekOffset);
        History history = DatabaseManager.getInstance().getHistory(video.getVod_id());
        int completeEnd = 0;
        if (history != null) {
            completeEnd = history.getCompleteEnd();
        }
        if (isSeries() && completeEnd > 0 && mVideo.getDuration() > 0 && gestureCover.seekPosition > 0) {
            if (mVideo.getDuration() - gestureCover.seekPosition < 5 * 60 * 1000) {
                PrefUtils.logChunked(TAG, "[Mira_Debug] seek: 清除了智能结尾", false);
                DatabaseManager.getInstance().updateHistoryCompleteEnd(video.getVod_id(), 0);
            }
        }
    }

    /**
     * Ends a seek by clearing the offset, restarting auto-hide and resetting the gesture cover. A
     * final position under 300,000 is saved as the video's jump-start, which playCurrentEpisode
     * uses as the start position when the episode changes.
     */
    public final void onGestureSeekEnd() {
        seekOffset = 0;
        controllerCover.restartAutoHide();
        gestureCover.resetGesture();
        if (gestureCover.seekPosition < 5 * 60 * 1000) {
            DatabaseManager.getInstance().updateHistoryJumpStart(video.getVod_id(), gestureCover.seekPosition);
        }
    }

    /**
     * Posts vod_id to the info endpoint. The callback returns if the activity is destroyed, shows
     * the message and finishes on a non-zero code, and otherwise fills the page and starts
     * playback.
     */
    public final void loadVideoDetail(long videoId, String mediaType) {
        showLoading();
        String url = ApiUrls.getVodInfoUrl();
        JsonCallback<Header<Video>> listener = new JsonCallback<Header<Video>>() {
            @Override
            public void onSuccess(Response<Header<Video>> response) {
                if (isDestroyed()) {
                    return;
                }
                if (response.body().code != 0) {
                    Toast.makeText(VideoDetailActivity.this, response.body().msg, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // Success replaces the preview background with plain black and shows the
                // full-screen, favourite and player views.
                clearVideoPreviewBackground();
                iv_preview.setVisibility(View.VISIBLE);
                seek_media.setVisibility(View.INVISIBLE);
                full_screen.setVisibility(View.VISIBLE);
                collecting.setVisibility(View.VISIBLE);
                mVideo.setVisibility(View.VISIBLE);
                Video video = response.body().data;
                if (video != null) {
                    // The full response object is logged as pretty-printed JSON before use.
                    GsonBuilder jsonBuilder = new GsonBuilder();
                    jsonBuilder.setPrettyPrinting();
                    String json = jsonBuilder.create().toJson(video);
                    PrefUtils.logChunked(TAG, "[Mira_Debug] onSuccess: " + json, false);
                    VideoDetailActivity.this.video = video;
                    bindVideoInfo(VideoDetailActivity.this, video);
                    List<Video.Episode> episodes = video.getVod_detailsDetails();
                    // A null episode list shows a play_error toast and sends feedback without a
                    // second toast. playCurrentEpisode, called later, does nothing for a null
                    // list.
                    if (episodes == null) {
                        Toast.makeText(VideoDetailActivity.this, getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                        sendFeedback(VideoDetailActivity.this, new PlayerOption.Option("", getResources().getString(R.string.play_error), 0, null, false), false);
                    }
                    if (episodes != null && episodes.size() > 1) {
                        episodeAdapter.clear();
                        episodeGroupAdapter.clear();
                        episodeContentAdapter.clear();
                        episodeAdapter.addAll(0, episodes);
                        episodeContentAdapter.addAll(0, episodes);
                        // 每10集分为一组
                        int i = 0;
                        // Groups of ten label the group row. With 23 episodes there are ceil(2.3)
                        // = 3 groups: 1-10, 11-20 and 21-23. A last group of one is shown as a
                        // bare number, so 21 episodes end with 21, and an exact multiple such as
                        // 30 ends with 21-30.
                        while (i < Math.ceil(episodes.size() / 10.0)) {
                            if (i == Math.ceil(episodes.size() / 10.0) - 1) {
                                int mod = episodes.size() % 10;
                                if (mod > 1) {
                                    episodeGroupAdapter.add((i * 10 + 1) + "-" + (i * 10 + mod));
                                } else if (mod == 1) {
                                    episodeGroupAdapter.add("" + (i * 10 + mod));
                                } else {
                                    episodeGroupAdapter.add((i * 10 + 1) + "-" + (i * 10 + 10));
                                }
                            } else {
                                episodeGroupAdapter.add((i * 10 + 1) + "-" + (i * 10 + 10));
                            }
                            i++;
                        }
                    } else {
                        // Films hide both episode rows and send focus to recommendations, as
                        // playDirectUrls does.
                        episode_content.setVisibility(View.GONE);
                        episode_group.setVisibility(View.GONE);
                        full_screen.setNextFocusLeftId(R.id.recommend_content);
                        full_screen.setNextFocusDownId(R.id.recommend_content);
                        collecting.setNextFocusDownId(R.id.recommend_content);
                        recommendPresenter.focusUpToFullScreen = true;
                    }
                }
                dismissLoading();
                // Focus goes to the full-screen button only while the detail layout is showing.
                if (!isFullScreen) {
                    full_screen.requestFocus();
                }
                if (video == null) {
                    return;
                }
                // The stored episode is restored before playCurrentEpisode, so playback picks up
                // on the episode last played.
                history = DatabaseManager.getInstance().getHistory(VideoDetailActivity.this.video.getVod_id());
                if (history != null) {
                    episodeIndex = history.getEpisode();
                }
                Favorites favorites = DatabaseManager.getInstance().getFavorite(VideoDetailActivity.this.video.getVod_id());
                if (favorites != null) {
                    icon_star.setImageResource(R.mipmap.star_yes);
                } else {
                    icon_star.setImageResource(R.mipmap.star_no);
                }
                // The update button and the controller's episode label appear only for series, and
                // the label is also hidden on TV devices.
                update.setVisibility(isSeries() ? View.VISIBLE : View.GONE);
                boolean series = isSeries();
                TextView mTvEpisode = controllerCover.mTvEpisode;
                if (mTvEpisode != null) {
                    mTvEpisode.setVisibility(!series || ScreenUtil.isTvDevice(controllerCover.context) ? View.GONE : View.VISIBLE);
                }
                playCurrentEpisode();
                // A null url makes loadRecommend use the default recommendation endpoint.
                loadRecommend(null, video.getVod_type());
            }
        };
        PostRequest request = new PostRequest<>(url).tag(this);
        request.params("vod_id", videoId);
        request.execute(listener);
    }

    private void clearVideoPreviewBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.BLACK);
        iv_preview.setBackground(drawable);
    }

    /**
     * Replaces the recommendation row with results from url, or from the default endpoint when url
     * is empty, posting the type, name and sync type. video must be set. A null or empty result
     * leaves the row cleared.
     */
    public final void loadRecommend(String url, String type) {
        recommendAdapter.clear();
        Video current = video;
        if (current != null) {
            // The first word of a multi-word name is only logged and is not sent in the request.
            String[] video_name_array = current.getVod_name().split(" ");
            if (video_name_array.length > 1) {
                String key = video_name_array[0];
                PrefUtils.logChunked(TAG, "[Mira_Debug] getRecommend recommendKey: " + key, false);
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = ApiUrls.getRecommendVodUrl();
        }
        PostRequest request = new PostRequest<>(url).tag(this);
        request.params("type_str", type);
        request.params("video_name", video.getVod_name());
        request.params("video_type", video.getSync_type());
        request.execute(new JsonCallback<Header<List<Recommend>>>() {
            @Override
            public void onSuccess(Response<Header<List<Recommend>>> response) {
                List<Recommend> recommends = response.body().data;
                if (recommends == null || recommends.size() == 0) {
                    return;
                }
                recommendAdapter.addAll(0, recommends);
            }
        });
    }

    /**
     * Counterpart of playNextEpisode for series. At index 0 it deletes the history row and leaves
     * full screen instead of moving back.
     */
    private void playPreviousEpisode() {
        List<Video.Episode> episodes = video.getVod_detailsDetails();
        if (episodes != null && episodes.size() > 1) {
            if (episodeIndex > 0) {
                isHandlingError = false;
                setEpisodePlaying(false);
                episodeIndex--;
                mVideo.stop();
                playCurrentEpisode();
                controllerCover.setControllerShowing(true);
            } else {
                DatabaseManager.getInstance().deleteHistory(video.getVod_id());
                if (isFullScreen) {
                    onBackPressed();
                }
            }
        }
    }


    /**
     * Sets the playing mark on the episode at episodeIndex in both adapters and notifies one
     * changed item in each. Callers clear the mark before changing the index and set it again
     * after playback starts.
     */
    public final void setEpisodePlaying(boolean isPlaying) {
        Video.Episode episode1 = (Video.Episode) episodeAdapter.get(episodeIndex);
        episode1.setPlaying(isPlaying);
        episodeAdapter.replace(episodeIndex, episode1);
        episodeAdapter.notifyArrayItemRangeChanged(episodeIndex, 1);
        ((Video.Episode) episodeContentAdapter.get(episodeIndex)).setPlaying(isPlaying);
        episodeContentAdapter.replace(episodeIndex, episode1);
        episodeContentAdapter.notifyArrayItemRangeChanged(episodeIndex, 1);
    }

    /**
     * Switches between the detail page and full screen by hiding or showing the scroll view and
     * preview and toggling the scroll view's touch interception. The player's layout values are
     * the same in both modes. The flag is copied into gestureCover, which must exist.
     */
    public final void setFullScreen(boolean fullScreen) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mVideo.getLayoutParams();
        if (fullScreen) {
            scrollView.setVisibility(View.GONE);
            iv_preview.setVisibility(View.GONE);
            scrollView.setOnInterceptTouchEvent(false);
            // On entry, state 4 brings up the controller.
            if (mVideo.getState() == 4) {
                controllerCover.setControllerShowing(true);
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtil.getScreenHeight(this);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            // When leaving full screen, the preview image returns only if nothing is playing.
            if (!mVideo.isPlaying()) {
                iv_preview.setVisibility(View.VISIBLE);
            }
            scrollView.setOnInterceptTouchEvent(true);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtil.getScreenHeight(this);
        }
        isFullScreen = fullScreen;
        gestureCover.isFullScreen = fullScreen;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode != -99019) {
            printPlayrEvent(eventCode, bundle);
        }
        switch (eventCode) {
            case -99016:
                // Play complete moves to the next episode, or at the last one deletes the history
                // row.
                playNextEpisode();
                break;
            case -99018:
                // App.instance.allowPlay is cleared here when the start position is non-zero and
                // set again on seek complete. dispatchKeyEvent and dispatchTouchEvent check
                // App.instance.isAllowPlay() before handling input.
                App.instance.allowPlay = startPosition == 0;
                break;
            case -99031:
                if (bundle != null) {
                    // Status -1 starts error handling, 3 restores ratio and speed and hides the
                    // preview, and 2 shows the preview when not in full screen.
                    int status = bundle.getInt("int_data");
                    if (status == -1) {
                        handlePlayError();
                    } else if (status == 3) {
                        // Reaching status 3 cancels the pending error-window reset. A later error
                        // therefore begins with retryCount still as it was, and handlePlayError
                        // re-arms the window.
                        playbackHandler.removeMessages(1054);
                        isHandlingError = false;
                        AspectRatio ratio = PrefUtils.getPlayRatio();
                        mVideo.setAspectRatio(ratio);
                        iv_preview.setVisibility(View.GONE);
                        mVideo.setSpeed(playSpeed);
                    } else if (status == 2) {
                        if (!isFullScreen) {
                            iv_preview.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case -99014:
                App.instance.allowPlay = true;
                break;
            case -99032:
                // Once subtitles are ready, the stored subtitle and audio tracks are applied.
                initSubtitleTrack();
                break;
            case -99004:
                if (subtitleCover != null) {
                    mVideo.setOnTimedTextListener(subtitleCover);
                }
                // The first-play timer is armed once, since later start events find 1052 already
                // pending.
                if (isFirstPlay && !playbackHandler.hasMessages(1052)) {
                    int delay = reconnectSeconds * 1000;
                    playbackHandler.sendEmptyMessageDelayed(1052, delay);
                }
                break;
            case -99010:
                // Buffering start schedules a retry in 20 seconds, and buffering end cancels it.
                // Only a stall longer than 20 seconds reloads the episode, and that reload counts
                // in retryCount.
                playbackHandler.removeMessages(1053);
                playbackHandler.sendEmptyMessageDelayed(1053, 20000);
                break;
            case -99011:
                playbackHandler.removeMessages(1053);
                break;
            case -99019:
                // Every timer update with a positive position saves it as the history start
                // position.
                if (mVideo.getCurrentPosition() > 0) {
                    DatabaseManager.getInstance().updateHistoryStartPos(video.getVod_id(), mVideo.getCurrentPosition());
                }
                if (isSeries() && ScreenUtil.isTvDevice(this)) {
                    History history = DatabaseManager.getInstance().getHistory(video.getVod_id());
                    if (history != null) {
                        int completeEnd = history.getCompleteEnd();
                        // On TV, for series with a stored complete-end and a duration over five
                        // minutes, reaching that point while playing and not seeking is only
                        // logged.
                        if (seekOffset == 0 && completeEnd > 0 && mVideo.getDuration() > 5 * 60 * 1000) {
                            if (mVideo.getCurrentPosition() >= completeEnd &&
                                    mVideo.getState() != 0 &&
                                    mVideo.getState() != 1 &&
                                    mVideo.isPlaying()) {
                                PrefUtils.logChunked(TAG, "[Mira_Debug] exitByEnd CurrentPosition: " + mVideo.getCurrentPosition(), false);
                                PrefUtils.logChunked(TAG, "[Mira_Debug] exitByEnd: completeEnd: " + completeEnd, false);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Logs an event code with its player constant name and the bundle. Codes not listed are logged
     * as UNKNOW.
     */
    private void printPlayrEvent(int code, Bundle bundle) {
        String event = "eventCode = [" + code + ": ";
        switch (code) {
            case -99001:
                event += "PLAYER_EVENT_ON_DATA_SOURCE_SET";
                break;
            case -99002:
                event += "PLAYER_EVENT_ON_SURFACE_HOLDER_UPDATE";
                break;
            case -99003:
                event += "PLAYER_EVENT_ON_SURFACE_UPDATE";
                break;
            case -99004:
                event += "PLAYER_EVENT_ON_START";
                break;
            case -99005:
                event += "PLAYER_EVENT_ON_PAUSE";
                break;
            case -99006:
                event += "PLAYER_EVENT_ON_RESUME";
                break;
            case -99007:
                event += "PLAYER_EVENT_ON_STOP";
                break;
            case -99008:
                event += "PLAYER_EVENT_ON_RESET";
                break;
            case -99009:
                event += "PLAYER_EVENT_ON_DESTROY";
                break;
            case -99010:
                event += "PLAYER_EVENT_ON_BUFFERING_START";
                break;
            case -99011:
                event += "PLAYER_EVENT_ON_BUFFERING_END";
                break;
            case -99012:
                event += "PLAYER_EVENT_ON_BUFFERING_UPDATE";
                break;
            case -99013:
                event += "PLAYER_EVENT_ON_SEEK_TO";
                break;
            case -99014:
                event += "PLAYER_EVENT_ON_SEEK_COMPLETE";
                break;
            case -99015:
                event += "PLAYER_EVENT_ON_VIDEO_RENDER_START";
                break;
            case -99016:
                event += "PLAYER_EVENT_ON_PLAY_COMPLETE";
                break;
            case -99017:
                event += "PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE";
                break;
            case -99018:
                event += "PLAYER_EVENT_ON_PREPARED";
                break;
            case -99019:
                event += "PLAYER_EVENT_ON_TIMER_UPDATE";
                break;
            case -99021:
                event += "PLAYER_EVENT_ON_AUDIO_RENDER_START";
                break;
            case -99022:
                event += "PLAYER_EVENT_ON_AUDIO_DECODER_START";
                break;
            case -99023:
                event += "PLAYER_EVENT_ON_AUDIO_SEEK_RENDERING_START";
                break;
            case -99024:
                event += "PLAYER_EVENT_ON_NETWORK_BANDWIDTH";
                break;
            case -99025:
                event += "PLAYER_EVENT_ON_BAD_INTERLEAVING";
                break;
            case -99026:
                event += "PLAYER_EVENT_ON_NOT_SEEK_ABLE";
                break;
            case -99027:
                event += "PLAYER_EVENT_ON_METADATA_UPDATE";
                break;
            case -99028:
                event += "PLAYER_EVENT_ON_TIMED_TEXT_ERROR";
                break;
            case -99029:
                event += "PLAYER_EVENT_ON_UNSUPPORTED_SUBTITLE";
                break;
            case -99030:
                event += "PLAYER_EVENT_ON_SUBTITLE_TIMED_OUT";
                break;
            case -99031:
                event += "PLAYER_EVENT_ON_STATUS_CHANGE";
                break;
            case -99032:
                event += "PLAYER_EVENT_ON_INIT_SUBTITLE_OK";
                break;
            case -99033:
                event += "PLAYER_EVENT_CHANGE_SUBTITLE_START";
                break;
            case -99050:
                event += "PLAYER_EVENT_ON_PROVIDER_DATA_START";
                break;
            case -99051:
                event += "PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS";
                break;
            case -99052:
                event += "PLAYER_EVENT_ON_PROVIDER_DATA_ERROR";
                break;
            case 99020:
                event += "PLAYER_EVENT_ON_VIDEO_ROTATION_CHANGED";
                break;
            default:
                event += "UNKNOW";
                break;
        }
        event += "]\n bundle = [" + bundle + "]";
        PrefUtils.logChunked(TAG, "[Mira_Debug] printPlayrEvent: " + event, false);
    }

    /**
     * Applies the player's stored subtitle and audio indexes. Indexes below the external list size
     * pick an external file, and larger ones map to embedded tracks after subtracting that size.
     * With 2 external files, index 1 loads the second file and index 2 selects embedded track 0.
     */
    private void initSubtitleTrack() {
        ArrayList<ImTrackInfo> subtitles = mVideo.getSubtitles_2();
        List<TimedTextSource> timedTextSources = settingCover.subtitleList;
        int offset = timedTextSources != null ? timedTextSources.size() : 0;
        int subtitleIndex = mVideo.getPlayer().getSubtitleIndex();
        PrefUtils.logChunked(TAG, "[Mira_Debug] initSubtitleTrack subtitleIndex: " + subtitleIndex, false);
        if (subtitleIndex >= 0 && timedTextSources != null && subtitleIndex < timedTextSources.size()) {
            TimedTextSource subtitlesItem = timedTextSources.get(subtitleIndex);
            PrefUtils.logChunked(TAG, "[Mira_Debug] initSubtitleTrack timedTextSources size: " + timedTextSources.size(), false);
            PrefUtils.logChunked(TAG, "[Mira_Debug] initSubtitleTrack rtSubtitlePath: " + subtitlesItem.getPath(), false);
            subtitleCover.loadSubtitle(mVideo, subtitlesItem.getPath(), dataSource.getData());
        } else if (subtitles != null && subtitleIndex >= offset && subtitleIndex < offset + subtitles.size()) {
            ImTrackInfo subtitleItem = subtitles.get(subtitleIndex - offset);
            PrefUtils.logChunked(TAG, "[Mira_Debug] initSubtitleTrack subtitles size: " + subtitles.size(), false);
            PrefUtils.logChunked(TAG, "[Mira_Debug] initSubtitleTrack TrackId: " + subtitleItem.getTrackId(), false);
            mVideo.setSubtitleTrack(subtitleItem.getTrackId());
            subtitleCover.setSubtitleHidden(false);
        }
        List<ImTrackInfo> audios = mVideo.getAudioTracks();
        int audioIndex = mVideo.getPlayer().getAudioIndex();
        // The audio track is set again only when there is more than one and the stored index is
        // inside the list.
        if (audios != null && audioIndex < audios.size() && audios.size() > 1) {
            mVideo.setAudioTrack((audios.get(audioIndex)).getTrackId());
        }
    }

    /**
     * The first error opens a 60-second window. While a 1054 message is pending and fewer than
     * three retries have run, a retry is scheduled one second later. Message 1053 increments
     * retryCount and replays, so errors at counts 0, 1 and 2 retry and a fourth only logs, until
     * 1054 resets the count.
     */
    public final void handlePlayError() {
        if (!isHandlingError) {
            PrefUtils.logChunked(TAG, "[Mira_Debug] hanldePlayError: 没有正在处理错误，设置为正在处理错误，发送60秒计时器", false);
            isHandlingError = true;
            playbackHandler.sendEmptyMessageDelayed(1054, 60000);// 60秒后错误状态回归
        }
        if (playbackHandler.hasMessages(1054) && retryCount < 3) {
            PrefUtils.logChunked(TAG, "[Mira_Debug] hanldePlayError: 重试播放第: " + (retryCount + 1) + "次", false);
            playbackHandler.removeMessages(1053);
            playbackHandler.sendEmptyMessageDelayed(1053, 1000);
        } else {
            PrefUtils.logChunked(TAG, "[Mira_Debug] hanldePlayError: 重试次数超过了3次", false);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!App.instance.isAllowPlay()) {
            return true;
        }
        if (isFullScreen && !episodeCover.isContainerVisible()) {
            // firstEvent means an initial press, not a repeat, while the controller is hidden.
            boolean firstEvent = event.getRepeatCount() == 0 && !controllerCover.isControllerShowing();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (event.getAction() == KeyEvent.ACTION_DOWN && !settingCover.isPanelVisible()) {
                        if (isFullScreen) {
                            controllerCover.setControllerShowing(true);
                            return true;
                        } else if (isFullScreen && firstEvent && !settingCover.isPanelVisible()) {
                            if (episodeCover.isContainerVisible()) {
                                return false;
                            }
                            if (!controllerCover.isControllerShowing()) {
                                controllerCover.setControllerShowing(true);
                            }
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.getAction() == KeyEvent.ACTION_DOWN && !settingCover.isPanelVisible()) {
                        if (isFullScreen && !settingCover.isPanelVisible() && firstEvent) {
                            if (episodeCover.isContainerVisible()) {
                                return false;
                            }
                            // Down shows the controller when there is no later episode to pick: no
                            // list, a single episode or the last one. Otherwise it opens the
                            // episode panel with the current episode selected.
                            List<Video.Episode> episodes = video.getVod_detailsDetails();
                            if ((episodes == null || episodes.size() == 1 || episodeIndex == episodes.size() - 1)
                                    && !controllerCover.isControllerShowing()) {
                                controllerCover.setControllerShowing(true);
                            } else {
                                if (controllerCover.isControllerShowing()) {
                                    controllerCover.setControllerShowing(false);
                                }
                                episodeCover.animateContainerVisibility(true);
                                episodeCover.selectEpisode(episodeIndex);
                            }
                            return true;
                        } else if (isFullScreen && controllerCover.isControllerShowing()) {
                            if (isSeries()) {
                                if (controllerCover.isControllerShowing()) {
                                    controllerCover.setControllerShowing(false);
                                }
                                episodeCover.animateContainerVisibility(true);
                                episodeCover.selectEpisode(episodeIndex);
                            }
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (settingCover.isPanelVisible()) {
                        break;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Each left or right press or repeat moves the target by 10 seconds, and
                        // releasing the key commits it through onGestureSeekEnd.
                        onSeekGesture(-10 * 1000);
                        return true;
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        onGestureSeekEnd();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    // Play/pause acts on key up. Pausing pins the controller open and resuming
                    // hides it.
                    if (!settingCover.isPanelVisible() && event.getAction() == KeyEvent.ACTION_UP) {
                        if (mVideo.isPlaying()) {
                            mVideo.pause();
                            controllerCover.setControllerShowing(true);
                            controllerCover.cancelAutoHide();
                        } else {
                            mVideo.resume();
                            controllerCover.setControllerShowing(false);
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (settingCover.isPanelVisible()) {
                        break;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        onSeekGesture(10 * 1000);
                        return true;
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        onGestureSeekEnd();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // Menu opens the settings panel but is not consumed, so the default dispatch
                    // still sees it.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && !settingCover.isPanelVisible()) {
                        settingCover.setPanelVisible(true);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    // Media next and previous work only for series, and only on key down.
                    if (isSeries() && event.getAction() == KeyEvent.ACTION_DOWN) {
                        playNextEpisode();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    if (isSeries() && event.getAction() == KeyEvent.ACTION_DOWN) {
                        playPreviousEpisode();
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!App.instance.isAllowPlay()) {
            PrefUtils.logChunked(TAG, "[Mira_Debug] dispatchTouchEvent: isCanOperation : " + App.instance.isAllowPlay(), false);
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus == null || oldFocus == null) {
            return;
        }
        newFocus.getId();
        if (isFullScreen) {
            if (oldFocus.getId() == R.id.player_setting_item_view
                    && (newFocus.getId() == R.id.tv_episode_content_view ||
                    newFocus.getId() == R.id.tv_episode_group)) {
                return;
            }
        }
        if (oldFocus.getId() == R.id.recommend_content_item) {
            if (newFocus.getId() != R.id.recommend_content_item) {
                // Posted to the handler so the scroll reset runs after the current focus change
                // has finished.
                playbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setScrollY(0);
                    }
                });
            }
        }
        if (newFocus.getId() == R.id.cover_player_controller_image_view_play_state ||
                newFocus.getId() == R.id.cover_player_controller_bottom_view) {
            controllerCover.restartAutoHide();
        }
    }

    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            if (settingCover.isPanelVisible()) {
                settingCover.setPanelVisible(false);
                return;
            }
            if (controllerCover.isControllerShowing() && mVideo.getState() != 4) {
                controllerCover.setControllerShowing(false);
                return;
            }
            if (episodeCover.isContainerVisible()) {
                episodeCover.animateContainerVisibility(false);
                if (mVideo.getState() == 4) {
                    controllerCover.setControllerShowing(true);
                }
                return;
            }
            setFullScreen(!isFullScreen);
            return;
        }
        if (ScreenUtil.isTvDevice(this)) {
            if (!isExitHintShown) {
                isExitHintShown = true;
                Toast.makeText(this, getResources().getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
                playbackHandler.sendEmptyMessageDelayed(1055, 2000);
                return;
            }
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        PrefUtils.logChunked(TAG, "[Mira_Debug] onPause: ", false);
        // The keep-screen-on flag is set only while the activity is resumed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // In state 6 the player is neither paused nor stopped here.
        if (mVideo.getState() == 6) {
            return;
        }
        // A playback in progress is paused so onResume can continue it. Anything else is stopped,
        // and onResume restarts it from history.
        if (mVideo.isInPlaybackState()) {
            mVideo.pause();
        } else {
            mVideo.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PrefUtils.logChunked(TAG, "[Mira_Debug] onResume: ", false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mVideo.getState() == 6) {
            return;
        }
        PrefUtils.logChunked(TAG, "[Mira_Debug] onResume isInPlaybackState: " + mVideo.isInPlaybackState(), false);
        if (mVideo.isInPlaybackState()) {
            // A completed playback is not resumed. An idle player with a loaded video replays the
            // current episode, which picks up its history position.
            if (!isPlayFinished) {
                mVideo.resume();
            }
        } else {
            if (video != null) {
                playCurrentEpisode();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrefUtils.logChunked(TAG, "[Mira_Debug] onDestroy: ", false);
        // Stops playback and releases the subtitle before dropping references. Pending handler
        // messages and all OkGo requests, tagged or not, are then cancelled, so no retry or timer
        // fires after destroy.
        mVideo.stopPlayback();
        subtitleCover.releaseSubtitle();
        controllerCover = null;
        receiverGroup = null;
        gestureCover = null;
        settingCover = null;
        subtitleCover = null;
        full_screen = null;
        icon_star = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        backgroundManager = null;
        collecting = null;
        playbackHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelAll();
    }

    @Override
    public void onStop() {
        super.onStop();
        PrefUtils.logChunked(TAG, "[Mira_Debug] onStop: ", false);
        // Stops the player when the activity is no longer visible. When the player is then no
        // longer in a playback state, onResume rebuilds playback through playCurrentEpisode.
        mVideo.stop();
    }
}
