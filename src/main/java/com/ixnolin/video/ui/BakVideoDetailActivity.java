/*
 * Shows one video's detail page with an embedded player that can grow to full screen, and drives
 * episode playback, history, subtitles, recommendations and feedback for it. onCreate takes one of
 * two paths: a nonzero video id loads details from the server through loadVideoDetail, while an id
 * of 0 builds a minimal Video from intent extras in playFromUrls. initViews has to run first,
 * because it builds the player covers and the list adapters that every later step uses.
 * playCurrentEpisode is the central step: it reads the history row from DatabaseManager, builds or
 * restores a DataSource, starts at a saved position and fills the setting cover's subtitle list.
 * Player callbacks return through onPlayerEvent (progress saving, automatic next episode, error
 * retries via messageHandler) and through eventHandler (cover actions such as speed, decoder and
 * track changes), all sharing the fields video, currentEpisodeIndex, history, dataSource and
 * isFullScreen.
 */
package com.ixnolin.video.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import app.detail.BakDetailBackgroundTarget;
import app.detail.BakDetailBridgeAdapter;
import app.detail.BakDetailToastCallback;
import app.detail.BakDismissListener;
import app.detail.BakRecommendBridgeAdapter;
import app.detail.HeaderToastCallback;
import app.dialog.KefuDialog;
import app.dialog.SubtitleSettingsDialog;
import app.params.IntParams;
import app.flavor.Flavors;
import app.http.callback.JsonCallback;
import app.language.LocaleHelper;
import app.player.cover.SubtitleCover;
import app.media.CoverManager;
import app.storage.DatabaseManager;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import c.b.a.a.b_2;
import c.i.b.b.q0;
import app.core.common.RequestParams;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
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
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;
import org.greenrobot.eventbus.EventBus;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Registered in initViews as the window's global focus listener and as mVideo's player event
 * listener, so focus moves and playback events both arrive here.
 */
public class BakVideoDetailActivity extends BaseActivity
        implements ViewTreeObserver.OnGlobalFocusChangeListener, OnPlayerEventListener {

    public static final String TAG = BakVideoDetailActivity.class.getSimpleName();
    @BindView(R.id.cl_update) public ScaleConstraintLayout update;
    @BindView(R.id.tv_recommend) public TextView mTvRecommendTitle;
    /**
     * The covers are looked up by string key in the group built by CoverManager; a key the group
     * lacks gives null, which is why several uses below check first. Touch listeners are attached
     * to gestureCover and controllerCover only on non-TV devices.
     */
    public ReceiverGroup receiverGroup;
    public GestureCover gestureCover;
    public ControllerCover controllerCover;
    public EpisodeCover episodeCover;
    public SubtitleCover subtitleCover;
    public SettingCover settingCover;
    /**
     * Built in initViews with a width of 200 px and dismissed and cleared in onDestroy.
     */
    public PopupWindow popupWindow;
    /**
     * Holds the Glide target that bindVideoInfo loads the backdrop into, so the -100 assist event
     * can clear it before the page finishes.
     */
    public SimpleTarget<Drawable> posterTarget;
    @BindView(R.id.icon_collecting) public ImageView icon_star;
    /**
     * Index into video.getVod_detailsDetails(), and also the item position in episodeAdapter and
     * episodeListAdapter, since both adapters are filled from that same list. loadVideoDetail
     * restores it from history; playNextEpisode and the previous-track key move it by one.
     */
    public int currentEpisodeIndex = 0;
    /**
     * episodeAdapter feeds the on-page episode row, episodeListAdapter feeds the grid inside the
     * full-screen episode cover, episodeGroupAdapter holds range labels such as "1-10", and
     * recommendAdapter holds the recommendation row.
     */
    public ArrayObjectAdapter episodeAdapter, episodeListAdapter, episodeGroupAdapter, recommendAdapter;
    /**
     * Cached history row for the current video; playCurrentEpisode reloads it from the database
     * each time it runs, so a stale value here is replaced before use.
     */
    public History history;
    /**
     * Delay before message 1052 clears isFirstPlay after a first play starts: 6 gives 6 * 1000 =
     * 6000 ms in onPlayerEvent.
     */
    public int resetDelaySeconds = 6;
    public RecommendContentPresenter recommendPresenter;
    /**
     * Stays null until loadVideoDetail's response arrives or playFromUrls builds it. seekBy,
     * playCurrentEpisode, playNextEpisode and the feedback code read it directly, so they can only
     * run once it is set.
     */
    public Video video = null;

    @BindView(R.id.video_preview) public BaseVideoView mVideo;

    @BindView(R.id.video_name) public TextView video_name;
    @BindView(R.id.video_type) public TextView video_type;
    @BindView(R.id.video_director) public TextView video_director;
    @BindView(R.id.video_actors) public TextView video_actors;
    @BindView(R.id.video_introduction) public TextView video_introduction;
    @BindView(R.id.episode_content) public HorizontalGridView episode_content;
    @BindView(R.id.recommend_content) public HorizontalGridView recommend_content;
    @BindView(R.id.episode_group) public HorizontalGridView episode_group;
    @BindView(R.id.seek_media) public ScaleConstraintLayout seek_media;
    @BindView(R.id.full_screen) public ScaleConstraintLayout full_screen;
    @BindView(R.id.favorite) public ScaleConstraintLayout collecting;
    @BindView(R.id.nestedScrollView) public MyNestedScrollView scrollView;
    /**
     * Accumulated D-pad seek offset in milliseconds while a key is held; saveSeekProgress resets
     * it to 0. A nonzero value stops the automatic end-of-episode jump in onPlayerEvent.
     */
    public float scrollDistance;
    /**
     * isFullScreen changes only inside setFullScreen. isPlayerReleased is set by assist event
     * -66001 and makes onResume skip resume.
     */
    public boolean isFullScreen, isPlayerReleased;

    /** Hands this activity to listeners made inside anonymous callbacks, where this is not it. */
    public static class Holder {
        public final BakVideoDetailActivity activity;

        public Holder(BakVideoDetailActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the activity. It carries three messages: 1052 ends the first-play window,
     * HANDLE_PLAY_ERROR_RETRY replays the episode, and HANDLE_PLAY_ERROR_TIMEOUT closes the
     * 60-second retry window that handlePlayError opens.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1052 -> BakVideoDetailActivity.this.isFirstPlay = false;
                case HANDLE_PLAY_ERROR_RETRY -> {
                    // The counter is raised before replaying, so handlePlayError's limit of three
                    // counts this attempt. Example: after the third retry retryCount is 3, and the
                    // next error only logs.
                    BakVideoDetailActivity.this.retryCount++;
                    BakVideoDetailActivity.this.playCurrentEpisode();
                }
                case HANDLE_PLAY_ERROR_TIMEOUT -> {
                    // Closing the window resets both counters. If the player still reports state
                    // -1, handlePlayError opens a new window and schedules another retry.
                    BakVideoDetailActivity.this.isRetrying = false;
                    BakVideoDetailActivity.this.retryCount = 0;
                    // 检查当前播放状态
                    if (BakVideoDetailActivity.this.mVideo.getState() == -1) {
                        BakVideoDetailActivity.this.handlePlayError();
                    }
                    PrefUtils.logChunked(TAG, "[Dev_Debug] hanldePlayError: 重置播放处理", false);
                }
            }
        }
    };
    /**
     * Receives assist events raised by the covers; super runs first so the library's default
     * handling happens before the cases below.
     */
    public OnVideoViewEventHandler eventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView host, int event, Bundle bundle) {
            super.onAssistHandle(host, event, bundle);
            switch (event) {
                // The numeric codes are only handled as shown: -66001 marks the player released,
                // -111 stops playback, -104 requests the orientation opposite to the current
                // full-screen flag, -100 acts as back, and -200 applies a setting option.
                case -66001 -> BakVideoDetailActivity.this.isPlayerReleased = true;
                case -111 -> BakVideoDetailActivity.this.mVideo.stop();
                case -104 ->
                        BakVideoDetailActivity.this.setRequestedOrientation(BakVideoDetailActivity.this.isFullScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                case -100 -> {
                    // Back from a cover leaves full screen when in it; otherwise the backdrop
                    // request is cleared and the page closes.
                    if (BakVideoDetailActivity.this.isFullScreen) {
                        BakVideoDetailActivity.this.setFullScreen(!BakVideoDetailActivity.this.isFullScreen);
                    }
                    else {
                        if (BakVideoDetailActivity.this.posterTarget != null) {
                            Glide.with(BakVideoDetailActivity.this).clear(BakVideoDetailActivity.this.posterTarget);
                        }
                        BakVideoDetailActivity.this.finish();
                    }
                }
                case -200 -> {
                    // The option arrives serialized under the key "option"; its type string
                    // selects the branch, and each branch checks the value's runtime type with a
                    // pattern, so a value of any other type is ignored.
                    PlayerOption.Option option = (PlayerOption.Option) bundle.getSerializable("option");
                    if (option != null) {
                        switch (option.getType()) {
                            case "speed" -> {
                                if (option.getValue() instanceof Float speed) {
                                    BakVideoDetailActivity.this.mVideo.setSpeed(speed);
                                }
                            }
                            case "decode" -> {
                                if (option.getValue() instanceof Integer decode) {
                                    // switchDecoder's boolean gates every follow-up step. On
                                    // success the choice is stored, the covers are reset through
                                    // refreshPlayerSettings, and the episode restarts with the new
                                    // decoder from its history position. The stored play type also
                                    // picks the subtitle MIME type in playCurrentEpisode (0 or 2
                                    // give SubRip).
                                    if (BakVideoDetailActivity.this.mVideo.switchDecoder(decode)) {
                                        c.l.a.a.b.a_2.a = decode;
                                        PrefUtils.setPlayType(decode);
                                        BakVideoDetailActivity.refreshPlayerSettings(BakVideoDetailActivity.this);
                                        BakVideoDetailActivity.this.playCurrentEpisode();
                                    }
                                }
                            }
                            case "feedback" -> {
                                // Option indexes up to 5 send a feedback report with a toast; any
                                // higher index opens KefuDialog instead.
                                if (option.getIndex() <= 5) {
                                    submitPlayFeedback(BakVideoDetailActivity.this, option, true);
                                }
                                else {
                                    new KefuDialog(BakVideoDetailActivity.this).show();
                                }
                            }
                            case "subtitle_textsize" -> {
                                if (option.getValue() instanceof Integer size) {
                                    // Each subtitle style is written to Hawk before it is applied,
                                    // so the choice persists even when subtitleCover is null and
                                    // nothing is shown yet. The typeface is stored as its toString
                                    // text.
                                    Hawk.put("subtitle_size", size);
                                    if (BakVideoDetailActivity.this.subtitleCover != null) {
                                        BakVideoDetailActivity.this.subtitleCover.applyTextSize(size);
                                    }
                                }
                            }
                            case "subtitle_color" -> {
                                if (option.getValue() instanceof Integer color) {
                                    Hawk.put("subtitle_color", color);
                                    if (BakVideoDetailActivity.this.subtitleCover != null) {
                                        BakVideoDetailActivity.this.subtitleCover.applyTextColor(color);
                                    }
                                }
                            }
                            case "subtitle_typeface" -> {
                                if (option.getValue() instanceof Typeface typeface) {
                                    Hawk.put("subtitle_typeface", typeface.toString());
                                    if (BakVideoDetailActivity.this.subtitleCover != null) {
                                        BakVideoDetailActivity.this.subtitleCover.applyTypeface(typeface);
                                    }
                                }
                            }
                            // The value's type chooses the path. An ImTrackInfo selects an
                            // embedded track by its track type (1 video, 2 audio, 3 subtitle). A
                            // TimedTextSource loads an external subtitle file, but only under
                            // isGarraRel. Any other value opens the subtitle settings dialog when
                            // a source URL exists.
                            case "subtitle_srt", "subtitle_track", "subtitle_setting", "audio_track", "video_track" -> {
                                PrefUtils.logChunked(TAG, "[Dev_Debug] onAssistHandle track click: " + option, false);
                                if (option.getValue() instanceof ImTrackInfo trackInfo) {
                                    if (trackInfo.getTrackType() == 1) {
                                        BakVideoDetailActivity.this.mVideo.setVideoTrack(trackInfo.getTrackId());
                                        BakVideoDetailActivity.this.mVideo.setVideoIndex(option.getIndex());
                                    }
                                    else if (trackInfo.getTrackType() == 2) {
                                        BakVideoDetailActivity.this.mVideo.setAudioTrack(trackInfo.getTrackId());
                                        BakVideoDetailActivity.this.mVideo.setAudioIndex(option.getIndex());
                                    }
                                    else if (trackInfo.getTrackType() == 3) {
                                        BakVideoDetailActivity.this.mVideo.setSubtitleTrack(trackInfo.getTrackId());
                                        // When the setting cover holds external subtitles, the
                                        // option index is reduced by one before it is stored.
                                        // Example: a non-empty list and option index 3 give
                                        // setSubtitleIndex(2); an empty list keeps 3.
                                        if (BakVideoDetailActivity.this.settingCover.subtitleList.size() > 0)
                                            BakVideoDetailActivity.this.mVideo.setSubtitleIndex(option.getIndex() - 1);
                                        else
                                            BakVideoDetailActivity.this.mVideo.setSubtitleIndex(option.getIndex());
                                        // After an embedded subtitle track is chosen, the subtitle
                                        // view is unhidden and whatever subtitleCover had loaded
                                        // is released, so only the embedded track feeds it.
                                        BakVideoDetailActivity.this.subtitleCover.setSubtitleHidden(false);
                                        BakVideoDetailActivity.this.subtitleCover.releaseSubtitle();
                                    }
                                }
                                else if (option.getValue() instanceof TimedTextSource) {
                                    if (Flavors.getInstance().isGarraRel()) {
                                        TimedTextSource timedTextSource = (TimedTextSource) option.getValue();
                                        // The file is loaded against the current source URL from
                                        // dataSource, so dataSource must already be set by a play
                                        // call.
                                        BakVideoDetailActivity.this.mVideo.setSubtitleIndex(option.getIndex() - 1);
                                        BakVideoDetailActivity.this.subtitleCover.loadSubtitle(BakVideoDetailActivity.this.mVideo, timedTextSource.getPath(), BakVideoDetailActivity.this.dataSource.getData());
                                    }
                                }
                                else {
                                    DataSource currentSource = BakVideoDetailActivity.this.dataSource;
                                    if (currentSource != null && !TextUtils.isEmpty(currentSource.getData())) {
                                        // The setting panel is hidden before the dialog opens. The
                                        // dialog gets the source URL, the video view and the
                                        // current subtitle path, and its dismiss listener reaches
                                        // this activity through Holder.
                                        BakVideoDetailActivity.this.settingCover.setPanelVisible(false);
                                        SubtitleSettingsDialog dialog = new SubtitleSettingsDialog(BakVideoDetailActivity.this);
                                        dialog.url = BakVideoDetailActivity.this.dataSource.getData();
                                        dialog.videoView = BakVideoDetailActivity.this.mVideo;
                                        dialog.srtPath = BakVideoDetailActivity.this.subtitleCover.subtitlePath;
                                        dialog.setOnDismissListener(new BakDismissListener(new Holder(BakVideoDetailActivity.this)));
                                        dialog.show();
                                    }
                                }
                            }
                            case "resolution" -> {
                                if (option.getValue() instanceof AspectRatio ratio) {
                                    // The ratio is saved under "play_ratio" and applied to the
                                    // view at once.
                                    Hawk.put("play_ratio", ratio);
                                    BakVideoDetailActivity.this.mVideo.setAspectRatio(ratio);
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void requestRetry(BaseVideoView baseVideoView, Bundle bundle) {
            // Retries are passed to the library only while this activity is on top, so a page in
            // the background does not restart its player.
            if (PrefUtils.isActivityTop(BakVideoDetailActivity.this))
                super.requestRetry(baseVideoView, bundle);
        }
    };

    /**
     * isRetrying is true while a 60-second error window is open; retryCount counts replays inside
     * that window and is capped at 3 by handlePlayError.
     */
    public boolean isRetrying = false;
    private static final int HANDLE_PLAY_ERROR_RETRY = 1053;
    private static final int HANDLE_PLAY_ERROR_TIMEOUT = 1054;
    public int retryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.video_detail_bak_layout;
    }

    @Override
    public void initData() {
    }

    /**
     * A missing "video_id" extra reads as 0, which selects the URL-list path; any other id loads
     * the detail from the server. Both paths call initViews before anything that uses the covers
     * or adapters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        long videoId = intent.getLongExtra("video_id", 0L);
        String mediaType = intent.getStringExtra("media_type");
        PrefUtils.logChunked(TAG, "[Dev_Debug] onCreate: " + videoId, false);
        if (videoId != 0) {
            // Sets the small-window corner radius; setFullScreen switches between 0 and this
            // value.
            mVideo.setRoundRectShape(b_2.a(this, 10));
            initViews();
            loadVideoDetail(videoId, mediaType);
        }
        else {
            // The URL-list path hides the seek and favourite buttons and shows the player and
            // full-screen button immediately, since there is no detail request to wait for.
            seek_media.setVisibility(View.INVISIBLE);
            collecting.setVisibility(View.INVISIBLE);
            full_screen.setVisibility(View.VISIBLE);
            mVideo.setVisibility(View.VISIBLE);
            // This branch runs only when video_id is 0, so videoId2 is 0 as well and becomes the
            // minimal Video's id.
            long videoId2 = getIntent().getLongExtra("video_id", 0L);
            String videoFlag = getIntent().getStringExtra("video_flag");
            String videoTitle = getIntent().getStringExtra("video_title");
            String videoType = getIntent().getStringExtra("video_type");
            String videoEtitle = getIntent().getStringExtra("video_date");
            String videoStitle = getIntent().getStringExtra("video_tags");
            ArrayList<String> videoUrls = getIntent().getStringArrayListExtra("video_urls");
            initViews();
            playFromUrls(videoId2, videoFlag, videoTitle, videoType, videoEtitle, videoStitle, videoUrls);
        }
    }

    /**
     * Wires listeners, builds the covers and the four adapters; it must run before loadVideoDetail
     * or playFromUrls, because their callbacks fill these adapters and use the covers. On non-TV
     * devices it also installs touch gestures and the controller callbacks.
     */
    public final void initViews() {
        view = findViewById(R.id.nestedScrollView);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        mVideo.setEventHandler(eventHandler);
        mVideo.setOnPlayerEventListener(this);

        receiverGroup = CoverManager.getInstance().buildCoverGroup(this);
        mVideo.setReceiverGroup(receiverGroup);
        gestureCover = (GestureCover) receiverGroup.getReceiver("gesture_cover");
        controllerCover = (ControllerCover) receiverGroup.getReceiver("controller_cover");
        // On touch devices these buttons are made not focusable in touch mode, so a single tap
        // clicks them at once instead of first taking focus. The recommendation row also gets a
        // horizontal LinearLayoutManager with a px40 right gap after each item.
        if (!ScreenUtil.isTvDevice(this)) {
            full_screen.setFocusableInTouchMode(false);
            collecting.setFocusableInTouchMode(false);
            update.setFocusableInTouchMode(false);
            recommend_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recommend_content.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = getResources().getDimensionPixelSize(R.dimen.px40);
                }
            });
            if (gestureCover != null) {
                gestureCover.setOnTouchGestureListener(new OnTouchGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        // A long press in full screen opens the episode picker only when there is
                        // more than one episode, and hides the controller so the two do not
                        // overlap.
                        if (hasEpisodes() && isFullScreen) {
                            episodeCover.animateContainerVisibility(true);
                            controllerCover.setControllerVisible(false);
                        }
                    }

                    @Override
                    public void onDoubleTap(MotionEvent e) {
                        // A double tap toggles pause, but only in full screen and only while the
                        // player is in a playback state; pausing also shows the controller.
                        if (mVideo.isInPlaybackState() && isFullScreen) {
                            if (mVideo.isPlaying()) {
                                mVideo.pause();
                                controllerCover.setControllerVisible(true);
                            }
                            else
                                mVideo.resume();
                        }
                    }

                    @Override
                    public void onDown(MotionEvent event) {
                    }

                    @Override
                    public void onEndGesture() {
                    }

                    @Override
                    public void onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
                    }

                    @Override
                    public void onSingleTapConfirmed(MotionEvent e) {
                        // Outside full screen a tap enters it. In full screen, state 4 forces the
                        // controller visible, and any other state toggles it.
                        if (!ScreenUtil.isTvDevice(BakVideoDetailActivity.this)) {
                            if (!isFullScreen)
                                setFullScreen(true);
                            else {
                                if (mVideo.getState() == 4)
                                    controllerCover.setControllerVisible(true);
                                else
                                    controllerCover.toggleController();
                            }
                        }
                    }
                });
            }

            if (controllerCover != null) {
                controllerCover.setOnListener(new ControllerCover.OnControllerListener() {
                    @Override
                    public boolean isFullScreen() {
                        return isFullScreen;
                    }

                    @Override
                    public void onBackClick() {

                    }

                    @Override
                    public void onSettingClick() {
                        controllerCover.setControllerVisible(false);
                        settingCover.setPanelVisible(true);
                    }
                });
            }
        }
        // These three covers are looked up for every device type, unlike the gesture and
        // controller listeners above.
        episodeCover = (EpisodeCover) receiverGroup.getReceiver("episode_cover");
        subtitleCover = (SubtitleCover) receiverGroup.getReceiver("subtitle_cover");
        settingCover = (SettingCover) receiverGroup.getReceiver("setting_cover");
        if (this.settingCover != null) {
            // The setting cover gets the player object so it can read and switch tracks directly.
            this.settingCover.player = this.mVideo.getPlayer();
        }
        recommendPresenter = new RecommendContentPresenter();
        // 创建一个PopupWindow对象
        popupWindow = new PopupWindow(LayoutInflater.from(this).inflate(R.layout.popup_window, null), 200, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);  // 设置是否可以通过触摸屏幕关闭弹窗

        // The episode cover's grid and the on-page row are filled from the same Episode objects in
        // loadVideoDetail, so a playing flag set on one object is visible in both lists.
        episodeListAdapter = new ArrayObjectAdapter(new EpisodesContentPresenter());
        BakDetailBridgeAdapter episodeListBridgeAdapter = new BakDetailBridgeAdapter(this, episodeListAdapter);
        episodeCover.setupEpisodeGrid(episodeListBridgeAdapter);
        // Focused items zoom by the medium factor; the group row below uses the large factor.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(episodeListBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);

        episode_content.setItemAnimator(null);
        episode_content.setHorizontalSpacing(b_2.a(this, 10));
        episodeAdapter = new ArrayObjectAdapter(new EpisodeContentPresenter());
        BakDetailBridgeAdapter episodeBridgeAdapter = new BakDetailBridgeAdapter(this, episodeAdapter);
        episode_content.setAdapter(episodeBridgeAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(episodeBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);

        episode_group.setItemAnimator(null);
        episode_group.setHorizontalSpacing(b_2.a(this, 10));
        episodeGroupAdapter = new ArrayObjectAdapter(new EpisodeGroupPresenter());
        BakDetailBridgeAdapter episodeGroupBridgeAdapter = new BakDetailBridgeAdapter(this, episodeGroupAdapter);
        episode_group.setAdapter(episodeGroupBridgeAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(episodeGroupBridgeAdapter, FocusHighlight.ZOOM_FACTOR_LARGE, false);

        recommend_content.setItemAnimator(null);
        recommend_content.setHorizontalSpacing(b_2.a(this, 16));
        recommendAdapter = new ArrayObjectAdapter(recommendPresenter);
        BakRecommendBridgeAdapter recommendBridgeAdapter = new BakRecommendBridgeAdapter(this, recommendAdapter);
        recommend_content.setAdapter(recommendBridgeAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(recommendBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
        // Subtitle timing goes to subtitleCover; the start event in onPlayerEvent and
        // refreshPlayerSettings register it again after source or decoder changes.
        mVideo.setOnTimedTextListener(subtitleCover);
    }

    /**
     * Marks the current episode as playing or not and rebinds that single position in both
     * adapters. It needs both adapters to hold an item at currentEpisodeIndex, so it is called
     * only where the episode list has more than one entry.
     */
    public final void setEpisodePlaying(boolean isPlaying) {
        Video.Episode episode = (Video.Episode) episodeAdapter.get(currentEpisodeIndex);
        episode.setPlaying(isPlaying);
        episodeAdapter.replace(currentEpisodeIndex, episode);
        episodeAdapter.notifyArrayItemRangeChanged(currentEpisodeIndex, 1);

        Video.Episode episodeList = (Video.Episode) episodeListAdapter.get(currentEpisodeIndex);
        episodeList.setPlaying(isPlaying);
        episodeListAdapter.replace(currentEpisodeIndex, episode);
        episodeListAdapter.notifyArrayItemRangeChanged(currentEpisodeIndex, 1);
    }

    /**
     * Runs on D-pad key release. It resets the accumulated offset, restarts the controller's
     * auto-hide and commits the seek in gestureCover. A final position under five minutes (300000
     * ms) is saved as the jump start, the intro-skip point that playCurrentEpisode uses when
     * switching episodes. Example: releasing at 90 s stores 90000.
     */
    public final void saveSeekProgress() {
        this.scrollDistance = 0;
        controllerCover.startAutoHide();
        gestureCover.finishSeek();
        if (gestureCover.seekPosition < 1000 * 60 * 5) {
            DatabaseManager.getInstance().updateHistoryJumpStart(video.getVod_id(), gestureCover.seekPosition);
        }
    }

    /**
     * Each call adds the offset to scrollDistance and passes the running total to gestureCover, so
     * held keys accumulate. Example: three left presses give -30000 ms. The controller is shown
     * and its auto-hide is cancelled until saveSeekProgress restarts it.
     */
    public final void seekBy(int offset) {
        if (isFullScreen) {
            if (!controllerCover.isControllerShowing())
                controllerCover.showController(true);
            controllerCover.cancelAutoHide();
            scrollDistance += offset;
            gestureCover.updateSeekOffset((int) scrollDistance);
            // History is read fresh from the database on every key press rather than from the
            // cached field.
            History history = DatabaseManager.getInstance().getHistory(video.getVod_id());
            int completeEnd = 0;
            if (history != null) {
                completeEnd = history.getCompleteEnd();
            }
            // Seeking into the last five minutes of a series episode clears the saved end point,
            // so the automatic next-episode jump in onPlayerEvent stops firing. Example: duration
            // 45 min, seek target 42 min, remaining 3 min < 5, so completeEnd becomes 0.
            if (hasEpisodes() && completeEnd > 0 && mVideo.getDuration() > 0 && gestureCover.seekPosition > 0 && mVideo.getDuration() - gestureCover.seekPosition < 1000 * 60 * 5) {
                PrefUtils.logChunked(TAG, "[Dev_Debug] seek: 清除了智能结尾", false);
                DatabaseManager.getInstance().updateHistoryCompleteEnd(video.getVod_id(), 0);
            }
        }
    }

    /**
     * Switches the player between its small framed window and full screen by rewriting its layout
     * params, sibling visibility and focusability, subtitle size and controller text sizes. The
     * new params are applied once, at the end.
     */
    public final void setFullScreen(boolean fullscreen) {
        isFullScreen = fullscreen;
        gestureCover.isFullScreen = fullscreen;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideo.getLayoutParams();
        if (fullscreen)
            mVideo.setRoundRectShape(0);
        else
            mVideo.setRoundRectShape(b_2.a(this, 10));
        if (fullscreen) {
            // In full screen the scroll view stops intercepting touches, so gestures reach the
            // player covers.
            scrollView.setOnInterceptTouchEvent(false);
            full_screen.setFocusable(false);
            icon_star.setFocusable(false);
            collecting.setFocusable(false);
            update.setFocusable(false);
            recommend_content.setVisibility(View.GONE);
            recommend_content.setFocusable(false);
            if (hasEpisodes()) {
                episode_content.setVisibility(View.GONE);
                episode_group.setVisibility(View.GONE);
            }
            mTvRecommendTitle.setVisibility(View.GONE);
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            // Height is the screen height from ScreenUtil, and the width matches the parent.
            layoutParams.height = ScreenUtil.getScreenHeight(this);
            PrefUtils.logChunked(TAG, "[Dev_Debug] updateVideo: " + layoutParams.width, false);
            PrefUtils.logChunked(TAG, "[Dev_Debug] updateVideo: " + layoutParams.height, false);
            layoutParams.setMargins(0, 0, 0, 0);
            if (subtitleCover != null)
                subtitleCover.applyTextSize(PrefUtils.getSubtitleSize());
            controllerCover.video_title.setTextSize(controllerCover.context.getResources().getDimension(R.dimen.px40));
            controllerCover.mCurrTime.setTextSize(controllerCover.context.getResources().getDimension(R.dimen.px20));
            controllerCover.mTotalTime.setTextSize(controllerCover.context.getResources().getDimension(R.dimen.px20));
            controllerCover.hvga.setTextSize(controllerCover.context.getResources().getDimension(R.dimen.px14));
            controllerCover.mStateIcon.getLayoutParams().width = controllerCover.context.getResources().getDimensionPixelSize(R.dimen.px200);
            controllerCover.mStateIcon.getLayoutParams().height = controllerCover.context.getResources().getDimensionPixelSize(R.dimen.px200);
            // When the player reports state 4, the controller is kept visible on entering full
            // screen.
            if (controllerCover.getPlayerStateSource().getState() == 4)
                controllerCover.setControllerVisible(true);
            // Raises the player above its siblings so the full-size view draws on top of the page.
            mVideo.bringToFront();
        }
        else {
            scrollView.setOnInterceptTouchEvent(true);
            full_screen.setFocusable(true);
            icon_star.setFocusable(true);
            collecting.setFocusable(true);
            update.setFocusable(true);
            recommend_content.setVisibility(View.VISIBLE);
            recommend_content.setFocusable(true);
            if (hasEpisodes()) {
                episode_content.setVisibility(View.VISIBLE);
                episode_group.setVisibility(View.VISIBLE);
            }
            mTvRecommendTitle.setVisibility(View.VISIBLE);
            // Small-window geometry comes from dimension resources: px853 by px480, placed at px80
            // from the left and px100 from the top.
            layoutParams.width = (int) getResources().getDimension(R.dimen.px853);
            layoutParams.height = (int) getResources().getDimension(R.dimen.px480);
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.px80), (int) getResources().getDimension(R.dimen.px100), 0, 0);
            mVideo.setFocusable(false);
            mVideo.setFocusableInTouchMode(false);
            // Focus returns to the full-screen button, so D-pad navigation resumes from a visible
            // control.
            full_screen.requestFocus();
            if (subtitleCover != null)
                subtitleCover.applyTextSize((int) (PrefUtils.getSubtitleSize() / 2));
            controllerCover.video_title.setTextSize(controllerCover.context.getResources().getDimension(R.dimen.px40) / 2);
            controllerCover.mCurrTime.setTextSize(controllerCover.context.getResources().getDimension(R.dimen.px20) / 2);
            controllerCover.mTotalTime.setTextSize(controllerCover.context.getResources().getDimension(R.dimen.px20) / 2);
            controllerCover.hvga.setTextSize(controllerCover.context.getResources().getDimension(R.dimen.px14) / 2);
            // ImageButton按钮图标大小设置为0.5倍
            controllerCover.mStateIcon.getLayoutParams().width = controllerCover.context.getResources().getDimensionPixelSize(R.dimen.px200) / 2;
            controllerCover.mStateIcon.getLayoutParams().height = controllerCover.context.getResources().getDimensionPixelSize(R.dimen.px200) / 2;
            controllerCover.setControllerVisible(false);
        }
        mVideo.setLayoutParams(layoutParams);
        // These sizes are read before the next layout pass, so they show the previous measurement.
        PrefUtils.logChunked(TAG, "[Dev_Debug] updateVideo: " + mVideo.getWidth(), false);
        PrefUtils.logChunked(TAG, "[Dev_Debug] updateVideo: " + mVideo.getHeight(), false);
    }

    /**
     * True only when the episode list has more than one entry; an empty list, a null list or a
     * single entry is treated as a movie.
     */
    public final boolean hasEpisodes() {
        return (video != null && video.getVod_detailsDetails() != null && video.getVod_detailsDetails().size() > 1);
    }

    /**
     * Posts the id to the detail endpoint, tagged with this activity so onDestroy can cancel it.
     * On success it binds the text and backdrop, fills the episode adapters, restores the episode
     * index from history, sets the favourite icon, then starts playback and loads recommendations,
     * in that order.
     */
    public final void loadVideoDetail(long videoId, String mediaType) {
        showLoading();
        String url = ApiUrls.getVodInfoUrl();
        PostRequest httpRequest = new PostRequest<>(url).tag(this).params("vod_id", videoId);
        httpRequest.execute(new JsonCallback<Header<Video>>() {
            @Override
            public void onSuccess(Response<Header<Video>> response) {
                // The response may arrive after the page has closed; returning here keeps it from
                // touching released views.
                if (isDestroyed()) return;
                // Code 0 with data is success. Any other response shows the server message and
                // closes the page.
                if (response.body().code == 0 && response.body().data != null) {
                    seek_media.setVisibility(View.INVISIBLE);
                    full_screen.setVisibility(View.VISIBLE);
                    collecting.setVisibility(View.VISIBLE);
                    mVideo.setVisibility(View.VISIBLE);
                    Video data = response.body().data;
                    if (data != null) {
                        GsonBuilder gson = new GsonBuilder();
                        gson.setPrettyPrinting();
                        String jsonString = gson.create().toJson(data);
                        PrefUtils.logChunked(TAG, "[Dev_Debug] onSuccess: " + jsonString, false);
                        video = data;
                        bindVideoInfo(BakVideoDetailActivity.this, data);
                        List<Video.Episode> episodes = data.getVod_detailsDetails();
                        // A detail with no episode list shows an error toast and files a feedback
                        // report without a toast, but the rest of the flow still runs;
                        // playCurrentEpisode then returns early because it has nothing to play.
                        if (episodes == null) {
                            Toast.makeText(BakVideoDetailActivity.this, getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                            submitPlayFeedback(BakVideoDetailActivity.this, new PlayerOption.Option("", getResources().getString(R.string.play_error), 0, null, false), false);
                        }
                        if (episodes != null && episodes.size() > 1) {
                            episodeAdapter.clear();
                            episodeGroupAdapter.clear();
                            episodeListAdapter.clear();
                            episodeAdapter.addAll(0, episodes);
                            episodeListAdapter.addAll(0, episodes);
                            // 每10集分为一组
                            for (int i = 0; i < Math.ceil(episodes.size() / 10.0); i++) {
                                if (i == Math.ceil(episodes.size() / 10.0) - 1) {
                                    if (episodes.size() % 10 > 1) {
                                        episodeGroupAdapter.add((i * 10 + 1) + "-" + (i * 10 + episodes.size() % 10));
                                    }
                                    else if (episodes.size() % 10 == 1) {
                                        episodeGroupAdapter.add("" + (i * 10 + episodes.size() % 10));
                                    }
                                    else {
                                        episodeGroupAdapter.add((i * 10 + 1) + "-" + (i * 10 + 10));
                                    }
                                }
                                else {
                                    episodeGroupAdapter.add((i * 10 + 1) + "-" + (i * 10 + 10));
                                }
                            }
                        }
                        else {
                            // With one or no episode the rows are hidden, and D-pad moves from the
                            // buttons are sent to the recommendation row, which is told to send
                            // focus up to the full-screen button.
                            episode_content.setVisibility(View.GONE);
                            episode_group.setVisibility(View.GONE);
                            full_screen.setNextFocusLeftId(R.id.recommend_content);
                            full_screen.setNextFocusDownId(R.id.recommend_content);
                            collecting.setNextFocusDownId(R.id.recommend_content);
                            recommendPresenter.focusUpToFullScreen = true;
                        }
                    }
                    dismissLoading();
                    // Focus is not moved in full screen, so the response does not take focus away
                    // from the player.
                    if (!isFullScreen) full_screen.requestFocus();
                    history = DatabaseManager.getInstance().getHistory(video.getVod_id());
                    if (history != null) {
                        // The saved episode index is restored before playback starts. An index
                        // past the end of the current list makes playCurrentEpisode return early.
                        currentEpisodeIndex = history.getEpisode();
                    }
                    if (DatabaseManager.getInstance().getFavorite(video.getVod_id()) != null) {
                        icon_star.setImageResource(R.mipmap.star_yes);
                    }
                    else {
                        icon_star.setImageResource(R.mipmap.star_no);
                    }
                    // The update-request button is shown only for series.
                    update.setVisibility(hasEpisodes() ? View.VISIBLE : View.GONE);
                    // 播放当前集数
                    playCurrentEpisode();
                    loadRecommend(null, data.getVod_type());
                }
                else {
                    Toast.makeText(BakVideoDetailActivity.this, response.body().msg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Builds a Video with no episode list, so hasEpisodes is false and playCurrentEpisode later
     * returns early for it. Nothing plays when the URL list is null or empty, although video is
     * still set. The flag, when present, is used as the recommendation request URL.
     */
    public final void playFromUrls(long videoId, String videoFlag, String videoTitle, String videoType, String videoEtitle, String videoStitle, ArrayList<String> videoUrls) {
        video = new Video();
        video.setVod_id(videoId);
        video.setVod_name(videoTitle);
        video.setVod_type(videoType);
        video.setVod_release_date(videoEtitle);
        if (videoUrls != null && videoUrls.size() > 0) {
            if (!TextUtils.isEmpty(videoTitle)) {
                video_name.setText(videoTitle);
            }
            if (!TextUtils.isEmpty(videoEtitle)) {
                video_type.setText("Date:" + videoEtitle);
            }
            if (!TextUtils.isEmpty(videoStitle)) {
                video_introduction.setText(videoStitle);
            }
            episode_content.setVisibility(View.GONE);
            episode_group.setVisibility(View.GONE);
            full_screen.setNextFocusLeftId(R.id.recommend_content);
            full_screen.setNextFocusDownId(R.id.recommend_content);
            collecting.setNextFocusDownId(R.id.recommend_content);
            recommendPresenter.focusUpToFullScreen = true;
            full_screen.requestFocus();
            // Only the first URL in the list is played.
            dataSource = new DataSource(videoUrls.get(0));
            dataSource.setLive(false);
            dataSource.setTitle(videoTitle);
            mVideo.setDataSource(dataSource);
            mVideo.start();
            if (!TextUtils.isEmpty(videoFlag)) {
                loadRecommend(videoFlag, videoType);
            }
        }
    }

    public boolean isFirstPlay;
    public DataSource dataSource;

    /**
     * Posts IntParams(0) and cancels any pending retry before the range checks, so those two steps
     * happen even when it returns early. It then starts the episode at currentEpisodeIndex, either
     * fresh or from history, and rebuilds the subtitle list for it.
     */
    public final void playCurrentEpisode() {
        EventBus.getDefault().post(new IntParams(0));
        messageHandler.removeMessages(HANDLE_PLAY_ERROR_RETRY);
        history = DatabaseManager.getInstance().getHistory(video.getVod_id());
        List<Video.Episode> episodes = video.getVod_detailsDetails();
        if (episodes == null || currentEpisodeIndex >= episodes.size()) return;
        Video.Episode currentEpisode = episodes.get(currentEpisodeIndex);
        if (currentEpisode == null) return;
        // With no history this counts as a first play: a DataSource is built from the video and
        // episode, started at 0, and saved as a new history row with start position 0.
        if (history == null) {
            isFirstPlay = true;
            dataSource = new DataSource();
            dataSource.setId(video.getVod_id());
            if (hasEpisodes())
                dataSource.setTitle(video.getVod_name() + "-" + String.format(getResources().getString(R.string.episode_hint), currentEpisode.getEpisodesInt()) + "-" + currentEpisode.getEpisodes());
            else
                dataSource.setTitle(video.getVod_name());
            dataSource.seteTitle(video.getVod_name_en());
            dataSource.setSid(video.getVod_big());
            dataSource.setPic(video.getVod_bak());
            dataSource.setEpisode(currentEpisodeIndex);
            dataSource.setLive(false);
            dataSource.setData(currentEpisode.getUrl());
            mVideo.setDataSource(dataSource);
            mVideo.start();
            // 创建播放历史记录
            history = new History(dataSource);
            history.setVod_type(video.getVod_type());
            history.setStartPos(0);
            DatabaseManager.getInstance().saveHistory(history);
        }
        else {
            // 恢复上次观看位置
            int startPos = history.getStartPos();
            history.setData(currentEpisode.getUrl());
            // A switch to a different episode of a series starts at the saved jump start rather
            // than the old position. Example: history on episode 2, now playing 3, jump start
            // 90000, so playback begins at 90 s and the row is updated.
            boolean needUpdateHistory = false;
            if (hasEpisodes()) {
                PrefUtils.logChunked(TAG, "[Dev_Debug] play: " + video.getVod_name() + " 是剧集", false);
                if (history.getEpisode() != currentEpisodeIndex) {
                    PrefUtils.logChunked(TAG, "[Dev_Debug] play: 剧集不是同一集，设置了历史记录集数：" + currentEpisodeIndex, false);
                    history.setEpisode(currentEpisodeIndex);
                    PrefUtils.logChunked(TAG, "[Dev_Debug] play: 剧集不是同一集，设置了智能开头：" + history.getJumpStart(), false);
                    history.setStartPos(history.getJumpStart());
                    startPos = history.getJumpStart();
                    PrefUtils.logChunked(TAG, "[Dev_Debug] play: 剧集开始播放位置：" + startPos, false);
                    needUpdateHistory = true;
                }
            }
            else {
                PrefUtils.logChunked(TAG, "[Dev_Debug] play: " + video.getVod_name() + " 是电影", false);
                PrefUtils.logChunked(TAG, "[Dev_Debug] play: 电影开始播放位置：" + startPos, false);
            }
            if (needUpdateHistory) {
                DatabaseManager databaseManager = DatabaseManager.getInstance();
                if (history != null) {
                    // The row is stamped with the current time before it is written through
                    // historyDao.
                    history.setDate(System.currentTimeMillis());
                }
                databaseManager.historyDao.update(history);
            }
            // The source is rebuilt from the history row, whose data URL was set to the current
            // episode above; only the title is replaced afterwards.
            dataSource = history.getDataSource();
            if (hasEpisodes())
                dataSource.setTitle(video.getVod_name() + "-" + String.format(getResources().getString(R.string.episode_hint), currentEpisode.getEpisodesInt()) + "-" + currentEpisode.getEpisodes());
            else
                dataSource.setTitle(video.getVod_name());
            mVideo.setDataSource(dataSource);
            // A start position of 0 uses the plain start call; any other value starts at that
            // position in milliseconds.
            if (startPos == 0) {
                mVideo.start();
            }
            else
                mVideo.start(startPos);
        }
        if (episodes.size() > 1) {
            setEpisodePlaying(true);
        }
        // Scrolls the on-page row to the episode now playing.
        episode_content.setSelectedPosition(currentEpisodeIndex);
        SettingCover cover = settingCover;
        // Builds the external subtitle list for this episode. The MIME type is SubRip when the
        // stored play type is 0 or 2, and an empty string otherwise.
        ArrayList<TimedTextSource> isoSubtitles = new ArrayList<>();
        if (video != null && video.getVod_detailsDetails() != null && video.getVod_detailsDetails().size() != 0) {
            List<Video.Episode> episodeList = video.getVod_detailsDetails();
            if (episodeList != null && currentEpisodeIndex <= episodeList.size() && episodeList.get(currentEpisodeIndex) != null) {
                List<Subtitle> subtitles = episodeList.get(currentEpisodeIndex).getSubtitledata();
                if (subtitles != null && subtitles.size() > 0) {
                    for (int i = 0; i < subtitles.size(); i++) {
                        Subtitle subtitle = subtitles.get(i);
                        String subtitlePlayMime = PrefUtils.getPlayType() == 0 || PrefUtils.getPlayType() == 2 ? "application/x-subrip" : "";
                        TimedTextSource subtitleSource = new TimedTextSource(subtitle.getPath(), subtitlePlayMime);
                        subtitleSource.setLanguage(subtitle.getLanguage());
                        subtitleSource.setLable(subtitle.getTitle());
                        isoSubtitles.add(subtitleSource);
                    }
                    // auto select the target language in default
                    ListIterator<TimedTextSource> iterator = isoSubtitles.listIterator();
                    // Scans in order. An entry whose path is empty is dropped when the scan
                    // reaches it. The first entry whose code matches the app locale is moved to
                    // the front: zh_CN must equal the whole locale string, zh_TW matches a "tw" or
                    // "hk" country, and other codes compare with the language alone. Example:
                    // locale en_US with codes zh_CN then en; zh_CN is skipped, and en is moved to
                    // index 0.
                    Locale currentLanguage = LocaleHelper.getInstance().getLocale();
                    TimedTextSource item = null;
                    while (iterator.hasNext()) {
                        TimedTextSource candidate = iterator.next();
                        String language = q0.INSTANCE.toLocaleCode(candidate);
                        if (TextUtils.isEmpty(candidate.getPath())) {
                            iterator.remove();
                            continue;
                        }
                        if (TextUtils.equals(language, Locale.SIMPLIFIED_CHINESE.toString())) {
                            if (!TextUtils.equals(language, currentLanguage.toString())) {
                                continue;
                            }
                            iterator.remove();
                        }
                        else if (TextUtils.equals(language, Locale.TRADITIONAL_CHINESE.toString())) {
                            if (!TextUtils.equals("tw", currentLanguage.getCountry().toLowerCase()) && !TextUtils.equals("hk", currentLanguage.getCountry().toLowerCase())) {
                                continue;
                            }
                            iterator.remove();
                        }
                        else {
                            if (!TextUtils.equals(language, currentLanguage.getLanguage())) {
                                continue;
                            }
                            iterator.remove();
                        }
                        item = candidate;
                        break;
                    }
                    if (item != null) isoSubtitles.add(0, item);
                }
            }
        }
        // The list is set even when empty, which replaces the previous episode's subtitles in the
        // setting cover.
        cover.setSubtitleList(isoSubtitles);
    }

    /**
     * Keys are intercepted only in full screen while the episode picker is hidden; everything
     * else, including cases that do not return, goes on to the default dispatch. isFirstTime is
     * true for a first press, not a repeat, made while the controller is hidden.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isFullScreen && !episodeCover.isContainerVisible()) {
            boolean isFirstTime = (event.getRepeatCount() == 0) && !controllerCover.isControllerShowing();
            switch (event.getKeyCode()) {
                // Up on key down shows the controller, unless the setting panel is open.
                case KeyEvent.KEYCODE_DPAD_UP -> {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && !settingCover.isPanelVisible()) {
                        if (isFullScreen) {
                            controllerCover.showController(true);
                            return true;
                        }
                        else if (isFullScreen && isFirstTime && !settingCover.isPanelVisible()) {
                            if (episodeCover.isContainerVisible()) return false;
                            if (!controllerCover.isControllerShowing()) controllerCover.showController(true);
                            return true;
                        }
                    }
                }
                // On a first press, down shows the controller when there is no next episode (null
                // list, one entry, or the last index); otherwise it opens the episode picker on
                // the current episode. Example: with 10 episodes at index 9 the controller
                // appears.
                case KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && !settingCover.isPanelVisible()) {
                        if (isFullScreen && isFirstTime && !settingCover.isPanelVisible()) {
                            if (episodeCover.isContainerVisible()) return false;
                            List<Video.Episode> episodes = video.getVod_detailsDetails();
                            if ((episodes == null || episodes.size() == 1 || currentEpisodeIndex == episodes.size() - 1) && !controllerCover.isControllerShowing()) {
                                controllerCover.showController(true);
                            }
                            else {
                                episodeCover.animateContainerVisibility(true);
                                episodeCover.selectEpisode(currentEpisodeIndex);
                            }
                            return true;
                        }
                        else if (isFullScreen && controllerCover.isControllerShowing()) {
                            return true;
                        }
                    }
                }
                // Every key-down event, repeats included, seeks 10 s, and the release commits the
                // seek. Example: holding right for five events moves +50000 ms before
                // saveSeekProgress runs.
                case KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (!settingCover.isPanelVisible()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            seekBy(-10000);
                            return true;
                        }
                        else if (event.getAction() == KeyEvent.ACTION_UP) {
                            saveSeekProgress();
                            return true;
                        }
                    }
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (!settingCover.isPanelVisible()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            seekBy(10000);
                            return true;
                        }
                        else if (event.getAction() == KeyEvent.ACTION_UP) {
                            saveSeekProgress();
                            return true;
                        }
                    }
                }
                // Play and pause act on key up, so a held key toggles once. Pausing shows the
                // controller.
                case KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    if (!settingCover.isPanelVisible() && event.getAction() == KeyEvent.ACTION_UP) {
                        if (mVideo.isPlaying()) {
                            mVideo.pause();
                            controllerCover.showController(true);
                        }
                        else {
                            mVideo.resume();
                            controllerCover.showController(false);
                        }
                        return true;
                    }
                }
                // The next-track key plays the next episode on key down but is not consumed, so
                // the event also reaches the default dispatch.
                case KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    if (hasEpisodes() && event.getAction() == KeyEvent.ACTION_DOWN) {
                        playNextEpisode();
                    }
                }
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    // 播放上一集逻辑
                    if (hasEpisodes() && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // At the first episode, previous deletes the history row and leaves full
                        // screen, the same end path playNextEpisode takes at the last episode.
                        if (currentEpisodeIndex > 0) {
                            isRetrying = false;
                            setEpisodePlaying(false);
                            currentEpisodeIndex--;
                            mVideo.stop();
                            playCurrentEpisode();
                            controllerCover.showController(true);
                        }
                        else {
                            DatabaseManager.getInstance().deleteHistory(video.getVod_id());
                            if (isFullScreen) onBackPressed();
                        }
                    }
                }
                // Menu opens the setting panel on key down when it is not already open.
                case KeyEvent.KEYCODE_MENU -> {if (event.getAction() == KeyEvent.ACTION_DOWN && !settingCover.isPanelVisible())settingCover.setPanelVisible(true);}
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * In full screen back closes one layer per press, in order: setting panel, controller (unless
     * state 4), episode picker, then full screen itself. Only outside full screen does back close
     * the page.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            if (settingCover.isPanelVisible()) {
                settingCover.setPanelVisible(false);
                return;
            }
            if (controllerCover.isControllerShowing() && mVideo.getState() != 4) {
                controllerCover.showController(false);
                return;
            }
            if (episodeCover.isContainerVisible()) {
                episodeCover.animateContainerVisibility(false);
                return;
            }
            setFullScreen(!isFullScreen);
        }
        else super.onBackPressed();
    }

    /**
     * The favourite button toggles a Favorites row and its star icon, the full-screen button
     * enters full screen, and the update button posts a feedback request for the current video and
     * episode.
     */
    @OnClick({R.id.full_screen, R.id.favorite, R.id.cl_update})
    public void onClick(View view) {
        if (view.getId() == R.id.favorite) {
            if (video != null) {
                Favorites favorite = DatabaseManager.getInstance().getFavorite(video.getVod_id());
                // No favourite row means add one; an existing row is deleted by its id.
                if (favorite == null) {
                    // 添加收藏
                    favorite = new Favorites(video, false);
                    DatabaseManager.getInstance().favoritesDao.insert(favorite);
                    icon_star.setImageResource(R.mipmap.star_yes);
                    Toast.makeText(this, getResources().getString(R.string.favorite_succeed), Toast.LENGTH_SHORT).show();
                }
                else {
                    // 取消收藏
                    DatabaseManager.getInstance().deleteFavorite(favorite.getId());
                    icon_star.setImageResource(R.mipmap.star_no);
                    Toast.makeText(this, getResources().getString(R.string.favorite_has), Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (view.getId() == R.id.full_screen) {
            setFullScreen(true);
        }
        else if (view.getId() == R.id.cl_update) {
            Feedback feedback = new Feedback();
            feedback.setVideo_id((int) video.getVod_id());
            feedback.setError_content(video.getVod_name() + "(催更)");
            feedback.setError_type("点播");
            List<Video.Episode> episodes = video.getVod_detailsDetails();
            // The episode number is attached only when the current index is inside the list and
            // the entry is not null.
            if (episodes != null && currentEpisodeIndex < episodes.size()) {
                Video.Episode episode = episodes.get(currentEpisodeIndex);
                if (episode != null)
                    feedback.setEpisodes(episode.getEpisodesInt());
            }
            feedback.setClient_language(Locale.getDefault().toString());
            String url = ApiUrls.getFeedbackUrl();
            PostRequest httpRequest = new PostRequest<>(url).tag(this).params("data", new GsonBuilder().create().toJson(feedback));
            httpRequest.execute(new BakDetailToastCallback(this));
        }
    }

    /**
     * Static helper that fills the text views and starts the backdrop load for the given activity.
     * A year suffix is added only for series, and only on API 26 and later, where java.time
     * exists. Example: "2019-05-01" gives "(2019)"; a value that fails the pattern is shown whole
     * in parentheses.
     */
    public static void bindVideoInfo(BakVideoDetailActivity context, Video videoDetail) {
        String date = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<Video.Episode> episodes = videoDetail.getVod_detailsDetails();
            if (episodes != null) {
                try {
                    if (episodes.size() > 1) {
                        String pattern = "yyyy-MM-dd";
                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
                        LocalDate date2 = LocalDate.parse(videoDetail.getVod_release_date(), formatter);
                        int year = date2.getYear();
                        date = "(" + year + ")";
                    }
                    else {
                        date = "";
                    }
                } catch (DateTimeParseException e) {
                    date = episodes.size() > 1 ? "(" + videoDetail.getVod_release_date() + ")" : "";
                }
            }
        }
        if (!TextUtils.isEmpty(videoDetail.getVod_name())) {
            // The emptiness check uses the Chinese name, but the English name is shown when the
            // app locale is not Chinese.
            String vodName = PrefUtils.isChineseLocale() ? videoDetail.getVod_name() : videoDetail.getVod_name_en();
            context.video_name.setText(vodName + date);
        }
        if (!TextUtils.isEmpty(videoDetail.getVod_type())) {
            // Three fixed quality tags are stripped from the type list before display. Example:
            // "动作,4K" becomes "动作". The result is then converted for Hong Kong or Taiwan locales
            // through RequestParams.
            String vodType = context.getResources().getString(R.string.video_type) + videoDetail.getVod_type().replace(",超清", "").replace(",蓝光", "").replace(",4K", "");
            if (PrefUtils.isHongKongLocale())
                vodType = RequestParams.toHongKong(vodType);
            else if (PrefUtils.isTaiwanLocale())
                vodType = RequestParams.toTaiwan(vodType);
            context.video_type.setText(vodType);
        }

        if (!TextUtils.isEmpty(videoDetail.getVod_director())) {
            context.video_director.setText(context.getResources().getString(R.string.video_director) + videoDetail.getVod_director());
        }

        if (!TextUtils.isEmpty(videoDetail.getVod_actor())) {
            context.video_actors.setText(context.getResources().getString(R.string.video_actors) + videoDetail.getVod_actor());
        }

        if (!TextUtils.isEmpty(videoDetail.getVod_plot())) {
            context.video_introduction.setText(context.getResources().getString(R.string.video_introduction) + videoDetail.getVod_plot());
        }
        if (!TextUtils.isEmpty(videoDetail.getVod_bak())) {
            // The backdrop is loaded at the real screen width and height into a
            // BakDetailBackgroundTarget, kept in posterTarget so it can be cleared when the page
            // closes.
            context.posterTarget = new BakDetailBackgroundTarget(context);
            RequestBuilder requestBuilder = Glide.with(context).asDrawable();
            requestBuilder.load(videoDetail.getVod_bak());
            ((RequestBuilder) requestBuilder.override(ScreenUtil.getRealDisplayMetrics(context.context).widthPixels, ScreenUtil.getScreenHeight(context.context))).into(context.posterTarget);
        }
    }

    // 按 vod_id 去重
    public static void distinctList(BakVideoDetailActivity context, List<Recommend> list) {
        // Removes duplicate vod_ids in place. The TreeSet keeps the first item for each id and
        // orders the result by id, so the original order is lost. Example: ids 7, 3, 7 become 3,
        // 7. Below API 24 the list is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ArrayList<Recommend> distinctList = list.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparingLong(Recommend::getVod_id))), ArrayList::new));
            list.clear();
            list.addAll(distinctList);
        }
    }

    /**
     * Clears the row, then posts the type and a name key to the recommend endpoint, or to key when
     * it is given. The name key is the first space-separated word of the video name when there is
     * more than one word. Example: "Foo Bar 2" sends "Foo"; "Foo" sends an empty string.
     */
    public final void loadRecommend(String key, String type) {
        recommendAdapter.clear();
        String videoId = "";
        if (video != null) {
            String[] names = video.getVod_name().split(" ");
            if (names.length > 1) {
                videoId = names[0];
                PrefUtils.logChunked(TAG, "[Dev_Debug] getRecommend recommendKey: " + videoId, false);
            }
        }
        String url;
        if (TextUtils.isEmpty(key)) {
            url = ApiUrls.getRecommendVodUrl();
        }
        else {
            url = key;
        }
        final String videoId1 = videoId;
        PostRequest httpRequest = new PostRequest<>(url).tag(this).params("type_str", type).params("video_name", videoId);
        httpRequest.execute(new JsonCallback<Header<List<Recommend>>>() {
            @Override
            public void onSuccess(Response<Header<List<Recommend>>> response) {
                List<Recommend> results = response.body().data;
                if (results != null && results.size() != 0) {
                    // More than five results: when a name key exists, the first five, deduplicated
                    // and without the current video, are kept in order as the head. The rest is
                    // deduplicated, items already in the head are removed, and a random pick fills
                    // the row up to twelve. Example: a head of 5 and 15 candidates adds 7 shuffled
                    // items.
                    if (results.size() > 5) {
                        List<Recommend> currentResults = new ArrayList<>();
                        if (!TextUtils.isEmpty(videoId1) && video != null) {
                            // 检查集合中是否存在当前播放项
                            currentResults = new ArrayList<>(results.subList(0, 5));
                            distinctList(BakVideoDetailActivity.this, currentResults);
                            ListIterator<Recommend> iterator1 = currentResults.listIterator();
                            while (iterator1.hasNext()) {
                                Recommend recommend = iterator1.next();
                                if (recommend.getVod_id() == video.getVod_id()) {
                                    iterator1.remove();
                                }
                            }
                        }
                        // The tail starts at the head's final size, not at 5, so a head that lost
                        // entries to deduplication or current-video removal leaves those positions
                        // in the tail.
                        List<Recommend> list = new ArrayList<>(results.subList(currentResults.size(), results.size()));
                        distinctList(BakVideoDetailActivity.this, list);
                        ListIterator<Recommend> iterator = list.listIterator();
                        while (iterator.hasNext()) {
                            Recommend recommend = iterator.next();
                            for (int j = 0; j < currentResults.size(); j++) {
                                if (recommend.getVod_id() == currentResults.get(j).getVod_id()) {
                                    iterator.remove();
                                }
                            }
                        }
                        if (list.size() > 0) {
                            // 随机补足到最多12条
                            List<Integer> arr = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                arr.add(i);
                            }
                            // Shuffling indexes rather than the list keeps the deduplicated order
                            // for the slot count; only the first 12 minus head-size shuffled
                            // indexes are used.
                            Collections.shuffle(arr);
                            List<Recommend> arr2 = new ArrayList<>();
                            if (arr.size() > 12 - currentResults.size()) {
                                for (int i : arr.subList(0, 12 - currentResults.size())) {
                                    arr2.add(list.get(i));
                                }
                            }
                            else {
                                for (int i = 0; i < arr.size(); i++) {
                                    arr2.add(list.get(arr.get(i)));
                                }
                            }
                            currentResults.addAll(arr2);
                            recommendAdapter.addAll(0, currentResults);
                        }
                    }
                    else {
                        // Five or fewer results are shown in full after deduplication, ordered by
                        // id.
                        distinctList(BakVideoDetailActivity.this, results);
                        recommendAdapter.addAll(0, results);
                    }
                }
            }
        });
    }

    /**
     * Builds a Feedback for the current video and episode, with the option's name in parentheses
     * after the video name. It posts the report tagged with the activity, and HeaderToastCallback
     * decides by showToast whether the user sees a result.
     */
    public static void submitPlayFeedback(BakVideoDetailActivity context, PlayerOption.Option option, boolean showToast) {
        Feedback feedback = new Feedback();
        feedback.setVideo_id((int) context.video.getVod_id());
        feedback.setError_content(context.video.getVod_name() + "(" + option.getName() + ")");
        feedback.setError_type("点播");
        List<Video.Episode> episodes = context.video.getVod_detailsDetails();
        if (episodes != null && context.currentEpisodeIndex < episodes.size()) {
            Video.Episode episode = episodes.get(context.currentEpisodeIndex);
            if (episode != null)
                feedback.setEpisodes(episode.getEpisodesInt());
        }
        feedback.setClient_language(Locale.getDefault().toString());
        String url = ApiUrls.getFeedbackUrl();
        PostRequest httpRequest = new PostRequest<>(url).tag(context).params("data", new GsonBuilder().create().toJson(feedback));
        httpRequest.execute(new HeaderToastCallback(context, showToast));
    }

    /**
     * Used after a decoder switch, before playCurrentEpisode runs again. It drops the track rows
     * (and, under isGarraRel, the external subtitle list), registers the subtitle listener again,
     * clears and releases the loaded subtitle, and hides the controller.
     */
    public static void refreshPlayerSettings(BakVideoDetailActivity context) {
        if (context.settingCover != null) {
            context.settingCover.removeTrackRows();
            if (Flavors.getInstance().isGarraRel() && context.settingCover.subtitleList != null)
                context.settingCover.subtitleList.clear();
        }
        if (context.subtitleCover != null) {
            context.mVideo.setOnTimedTextListener(context.subtitleCover);
            context.subtitleCover.clearSubtitle();
            context.subtitleCover.releaseSubtitle();
        }
        if (context.controllerCover != null) {
            context.controllerCover.setControllerVisible(false);
        }
    }

    /**
     * The first error opens a 60-second window. While the window is open and fewer than three
     * retries have run, a replay is scheduled 1 s later, replacing any pending one. Example:
     * errors at 0 s, 1 s and 2 s schedule retries 1 to 3; a fourth error only logs until the
     * window closes.
     */
    public final void handlePlayError() {
        if (!isRetrying) {
            // 没有正在处理错误，设置为正在处理错误，发送60秒计时器
            PrefUtils.logChunked(TAG, "[Dev_Debug] hanldePlayError: 没有正在处理错误，设置为正在处理错误，发送60秒计时器", false);
            isRetrying = true;
            messageHandler.sendEmptyMessageDelayed(HANDLE_PLAY_ERROR_TIMEOUT, 60000);
        }
        if (messageHandler.hasMessages(HANDLE_PLAY_ERROR_TIMEOUT) && retryCount < 3) {
            PrefUtils.logChunked(TAG, "[Dev_Debug] hanldePlayError: 重试播放第: " + (retryCount + 1) + "次", false);
            messageHandler.removeMessages(HANDLE_PLAY_ERROR_RETRY);
            messageHandler.sendEmptyMessageDelayed(HANDLE_PLAY_ERROR_RETRY, 1000);
        }
        else
            PrefUtils.logChunked(TAG, "[Dev_Debug] hanldePlayError: 重试次数超过了3次", false);
    }

    /**
     * Advances when a later episode exists. At the last index, or with no list, it deletes the
     * history row and leaves full screen. A movie has one entry, so finishing it also removes its
     * history.
     */
    public final void playNextEpisode() {
        // 播放下一集逻辑
        List<Video.Episode> episodes = video.getVod_detailsDetails();
        if (episodes != null && currentEpisodeIndex < episodes.size() - 1) {
            isRetrying = false;
            setEpisodePlaying(false);
            currentEpisodeIndex++;
            mVideo.stop();
            playCurrentEpisode();
            controllerCover.showController(true);
        }
        else {
            DatabaseManager.getInstance().deleteHistory(video.getVod_id());
            if (isFullScreen) onBackPressed();
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // On each timer tick the current position is saved as the resume point. On TV devices a
        // series episode jumps to the next one once playback passes the saved end point. That jump
        // needs no seek in progress, a nonzero end point, a duration over five minutes, a state
        // other than 0 or 1, and the player playing. Example: end point 2580000 and position
        // 2580500 starts the next episode.
        if (eventCode == -99019) {
            if (mVideo.getCurrentPosition() > 0)
                DatabaseManager.getInstance().updateHistoryStartPos(video.getVod_id(), mVideo.getCurrentPosition());
            if (hasEpisodes() && ScreenUtil.isTvDevice(this)) {
                History history = DatabaseManager.getInstance().getHistory(video.getVod_id());
                if (history != null) {
                    int completeEnd = history.getCompleteEnd();
                    if (scrollDistance == 0 && completeEnd > 0 && mVideo.getDuration() > 1000 * 60 * 5) {
                        if (mVideo.getCurrentPosition() >= completeEnd && mVideo.getState() != 0 && mVideo.getState() != 1) {
                            if (mVideo.isPlaying()) {
                                PrefUtils.logChunked(TAG, "[Dev_Debug] exitByEnd CurrentPosition: " + mVideo.getCurrentPosition(), false);
                                PrefUtils.logChunked(TAG, "[Dev_Debug] exitByEnd: completeEnd: " + completeEnd, false);
                                playNextEpisode();
                            }
                        }
                    }
                }
            }
        }
        else {
            // Events other than the timer tick are logged with the names from this table; the
            // second switch below still runs for every event.
            String str = "eventCode = [" + eventCode + ": ";
            switch (eventCode) {
                case -99001 -> str += "PLAYER_EVENT_ON_DATA_SOURCE_SET";
                case -99002 -> str += "PLAYER_EVENT_ON_SURFACE_HOLDER_UPDATE";
                case -99003 -> str += "PLAYER_EVENT_ON_SURFACE_UPDATE";
                case -99004 -> str += "PLAYER_EVENT_ON_START";
                case -99005 -> str += "PLAYER_EVENT_ON_PAUSE";
                case -99006 -> str += "PLAYER_EVENT_ON_RESUME";
                case -99007 -> str += "PLAYER_EVENT_ON_STOP";
                case -99008 -> str += "PLAYER_EVENT_ON_RESET";
                case -99009 -> str += "PLAYER_EVENT_ON_DESTROY";
                case -99010 -> str += "PLAYER_EVENT_ON_BUFFERING_START";
                case -99011 -> str += "PLAYER_EVENT_ON_BUFFERING_END";
                case -99012 -> str += "PLAYER_EVENT_ON_BUFFERING_UPDATE";
                case -99013 -> str += "PLAYER_EVENT_ON_SEEK_TO";
                case -99014 -> str += "PLAYER_EVENT_ON_SEEK_COMPLETE";
                case -99015 -> str += "PLAYER_EVENT_ON_VIDEO_RENDER_START";
                case -99016 -> str += "PLAYER_EVENT_ON_PLAY_COMPLETE";
                case -99017 -> str += "PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE";
                case -99018 -> str += "PLAYER_EVENT_ON_PREPARED";
                case -99019 -> str += "PLAYER_EVENT_ON_TIMER_UPDATE";
                case -99021 -> str += "PLAYER_EVENT_ON_AUDIO_RENDER_START";
                case -99022 -> str += "PLAYER_EVENT_ON_AUDIO_DECODER_START";
                case -99023 -> str += "PLAYER_EVENT_ON_AUDIO_SEEK_RENDERING_START";
                case -99024 -> str += "PLAYER_EVENT_ON_NETWORK_BANDWIDTH";
                case -99025 -> str += "PLAYER_EVENT_ON_BAD_INTERLEAVING";
                case -99026 -> str += "PLAYER_EVENT_ON_NOT_SEEK_ABLE";
                case -99027 -> str += "PLAYER_EVENT_ON_METADATA_UPDATE";
                case -99028 -> str += "PLAYER_EVENT_ON_TIMED_TEXT_ERROR";
                case -99029 -> str += "PLAYER_EVENT_ON_UNSUPPORTED_SUBTITLE";
                case -99030 -> str += "PLAYER_EVENT_ON_SUBTITLE_TIMED_OUT";
                case -99031 -> str += "PLAYER_EVENT_ON_STATUS_CHANGE";
                case -99032 -> str += "PLAYER_EVENT_ON_INIT_SUBTITLE_OK";
                case -99033 -> str += "PLAYER_EVENT_CHANGE_SUBTITLE_START";
                case 99020 -> str += "PLAYER_EVENT_ON_VIDEO_ROTATION_CHANGED";
                case -99050 -> str += "PLAYER_EVENT_ON_PROVIDER_DATA_START";
                case -99051 -> str += "PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS";
                case -99052 -> str += "PLAYER_EVENT_ON_PROVIDER_DATA_ERROR";
                default -> str += "UNKNOW";
            }
            str += "]\n bundle = [" + bundle + "]";
            PrefUtils.logChunked(TAG, "[Dev_Debug] printPlayrEvent: " + str, false);
        }
        switch (eventCode) {
            case -99004 -> {
                // On start the subtitle listener is registered again, and on a first play message
                // 1052 is scheduled once, so isFirstPlay stays true for resetDelaySeconds after
                // the first start.
                if (subtitleCover != null) mVideo.setOnTimedTextListener(subtitleCover);
                if (isFirstPlay && !messageHandler.hasMessages(1052)) {
                    messageHandler.sendEmptyMessageDelayed(1052, resetDelaySeconds * 1000);
                }
            }
            case -99031 -> {
                if (bundle != null) {
                    int status = bundle.getInt("int_data");
                    // Status -1 goes through the retry logic; status 3 closes the error window and
                    // applies the saved aspect ratio.
                    if (status == -1) {
                        handlePlayError();
                    }
                    else if (status == 3) {
                        messageHandler.removeMessages(HANDLE_PLAY_ERROR_TIMEOUT);
                        AspectRatio aspectRatio = PrefUtils.getPlayRatio();
                        mVideo.setAspectRatio(aspectRatio);
                    }
                }
            }
            // Buffering start schedules a replay after 20 s, and buffering end cancels it, so only
            // a stall longer than 20 s triggers a retry. Playback completion moves to the next
            // episode.
            case -99011 -> messageHandler.removeMessages(HANDLE_PLAY_ERROR_RETRY);
            case -99016 -> playNextEpisode();
            case -99010 -> {
                messageHandler.removeMessages(HANDLE_PLAY_ERROR_RETRY);
                messageHandler.sendEmptyMessageDelayed(HANDLE_PLAY_ERROR_RETRY, 20000);
            }
            case -99032 -> {
                // The player's subtitle index counts external files first, then embedded tracks.
                // Example: 2 external and 3 embedded, index 1 loads external file 1, and index 3
                // selects embedded track 3 - 2 = 1.
                List<ImTrackInfo> internalTracks = this.mVideo.getSubtitles_2();
                List<TimedTextSource> timedTextSources = settingCover.subtitleList;
                int externalCount = timedTextSources != null ? timedTextSources.size() : 0;
                int selectedIndex = this.mVideo.getPlayer().getSubtitleIndex();
                PrefUtils.logChunked(TAG, "[Dev_Debug] initSubtitleTrack subtitleIndex: " + selectedIndex, false);
                if (selectedIndex >= 0 && timedTextSources != null && selectedIndex < timedTextSources.size()) {
                    TimedTextSource subtitleSource = timedTextSources.get(selectedIndex);
                    PrefUtils.logChunked(TAG, "[Dev_Debug] initSubtitleTrack timedTextSources size: " + timedTextSources.size(), false);
                    PrefUtils.logChunked(TAG, "[Dev_Debug] initSubtitleTrack rtSubtitlePath: " + subtitleSource.getPath(), false);
                    this.subtitleCover.loadSubtitle(this.mVideo, subtitleSource.getPath(), this.dataSource.getData());
                }
                else if (internalTracks != null && selectedIndex >= externalCount && selectedIndex < (internalTracks.size() + externalCount)) {
                    ImTrackInfo trackInfo = internalTracks.get(selectedIndex - externalCount);
                    PrefUtils.logChunked(TAG, "[Dev_Debug] initSubtitleTrack subtitles size: " + internalTracks.size(), false);
                    PrefUtils.logChunked(TAG, "[Dev_Debug] initSubtitleTrack TrackId: " + trackInfo.getTrackId(), false);
                    this.mVideo.setSubtitleTrack(trackInfo.getTrackId());
                    this.subtitleCover.setSubtitleHidden(false);
                }
                List<ImTrackInfo> audioTracks = this.mVideo.getAudioTracks();
                int audioIndex = this.mVideo.getPlayer().getAudioIndex();
                // The stored audio index is applied again only when there is more than one audio
                // track and the index is within the list.
                if (audioTracks != null && audioIndex < audioTracks.size() && audioTracks.size() > 1) {
                    this.mVideo.setAudioTrack(audioTracks.get(audioIndex).getTrackId());
                }
            }
        }
    }

    /**
     * Keeps the screen on while the page is visible. State 6 is left alone. A player in a playback
     * state resumes unless it was released; otherwise the episode is started again once a video is
     * loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mVideo.getState() == 6)
            return;
        if (mVideo.isInPlaybackState()) {
            if (!isPlayerReleased) {
                mVideo.resume();
            }
        }
        else {
            if (video != null)
                playCurrentEpisode();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The URL-list entry path has no episode list, so its source is started again here after
        // onStop stopped the player.
        if (video != null && video.getVod_detailsDetails() == null && dataSource != null) {
            mVideo.setDataSource(dataSource);
            mVideo.start();
        }
    }

    /**
     * Lets the screen sleep again. In state 6 nothing happens; otherwise the player is paused when
     * in a playback state and stopped when not.
     */
    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mVideo.getState() == 6)
            return;
        if (mVideo.isInPlaybackState())
            mVideo.pause();
        else
            mVideo.stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        mVideo.stop();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus != null && oldFocus != null) {
            newFocus.getId();
            if (isFullScreen && oldFocus.getId() == R.id.player_setting_item_view && (newFocus.getId() == R.id.tv_episode_content_view || newFocus.getId() == R.id.tv_episode_group)) {
                return;
            }
            if (oldFocus.getId() == R.id.recommend_content_item && newFocus.getId() != R.id.recommend_content_item) {
                // The scroll reset is posted so it runs after the focus change has finished any
                // scrolling of its own.
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setScrollY(0);
                    }
                });
            }
            if (newFocus.getId() == R.id.cover_player_controller_image_view_play_state || newFocus.getId() == R.id.cover_player_controller_bottom_view) {
                controllerCover.startAutoHide();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player and releases the subtitle before the cover references are dropped.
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
        // Removing all handler messages keeps a delayed retry or timeout from replaying or reading
        // views after destruction.
        messageHandler.removeCallbacksAndMessages(null);
        // Cancels the requests tagged with this activity, then every request on the shared OkGo
        // instance.
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelAll();
    }
}
