/*
 * Runs the detail page as a chain over shared public fields: onCreate reads groupLinks and
 * requests the title, handing the reply and this activity to MovieDetailCallback. startPlayback
 * plays the episode at episodeIndex, builds the DataSource, resumes from the stored history and
 * saves a new record; player events call playNextEpisode, which advances episodeIndex or ends the
 * series. setFullScreen moves the player between its place in the page and the whole screen,
 * driven by the button, Back and the end of the last episode. onPause stores the position and
 * pauses, onResume resumes, and onDestroy stops the player and cancels requests.
 */
package com.ixnolin.video.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HorizontalGridView;

import app.detail.MovieDetailBridgeAdapter;
import app.detail.MovieDetailCallback;
import app.detail.MovieDetailNoopBridgeAdapter;
import app.detail.MovieEpisodeBridgeAdapter;
import app.storage.DatabaseManager;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Header;
import com.ixnolin.video.bean.History;
import com.ixnolin.video.bean.Video;
import com.ixnolin.video.presenter.EpisodeContentPresenter;
import com.ixnolin.video.presenter.EpisodeGroupPresenter;
import com.ixnolin.video.presenter.RecommendContentPresenter;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.tv.playback.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Movie detail opened from a home row: loads the title from the URL given as "groupLinks", shows
 * its name, type, director, actors and plot, plays the current episode in a window that the full
 * screen button enlarges, lists the episodes in groups of ten, and shows recommendations. Playback
 * resumes from the saved history and moves on to the next episode when one ends.
 */
public class MovieDetailActivity extends BaseActivity implements OnPlayerEventListener {
    public static final String TAG = MovieDetailActivity.class.getSimpleName();

    /**
     * Null until the detail arrives; startPlayback, playNextEpisode and onPause check it.
     */
    public Video video;
    /**
     * The history record saved by the last startPlayback.
     */
    public History history;
    /**
     * The current episode; startPlayback reads it as an index into the episode list, and
     * setEpisodePlaying as a position in episodeAdapter.
     */
    public int episodeIndex = 0;
    public int groupIndex = 0;

    public ArrayObjectAdapter episodeAdapter;
    public ArrayObjectAdapter groupAdapter;
    public ArrayObjectAdapter recommendAdapter;

    public HorizontalGridView episode_content;
    public HorizontalGridView episode_group;
    public HorizontalGridView recommend_content;
    public TextView video_name;
    public TextView video_type;
    public TextView video_director;
    public TextView video_actors;
    public TextView video_introduction;
    public View full_screen;
    public BaseVideoView mVideo;

    /** The detail address handed over by the home row. */
    public String groupLinks;
    /**
     * The source last handed to the player.
     */
    public DataSource dataSource;
    public boolean isFullScreen = false;
    /** The player's place in the page, restored when full screen ends. */
    public ConstraintLayout.LayoutParams windowParams;
    /** The views that full screen hid, shown again when it ends. */
    public final List<View> hiddenViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.movie_detail_layout;
    }

    @Override
    public void initData() {
        video_name = (TextView) findViewById(R.id.video_name);
        video_type = (TextView) findViewById(R.id.video_type);
        video_director = (TextView) findViewById(R.id.video_director);
        video_actors = (TextView) findViewById(R.id.video_actors);
        video_introduction = (TextView) findViewById(R.id.video_introduction);
        full_screen = findViewById(R.id.full_screen);
        episode_group = (HorizontalGridView) findViewById(R.id.episode_group);
        episode_content = (HorizontalGridView) findViewById(R.id.episode_content);
        recommend_content = (HorizontalGridView) findViewById(R.id.recommend_content);
        mVideo = (BaseVideoView) findViewById(R.id.video_preview);

        // One spacing for all three rows.
        int spacing = getResources().getDimensionPixelSize(R.dimen.px20);

        groupAdapter = new ArrayObjectAdapter(new EpisodeGroupPresenter());
        MovieDetailBridgeAdapter groupBridge = new MovieDetailBridgeAdapter(this, groupAdapter);
        // No item animator, so single items redrawn through notifyArrayItemRangeChanged change
        // without animation.
        episode_group.setItemAnimator(null);
        episode_group.setHorizontalSpacing(spacing);
        episode_group.setAdapter(groupBridge);
        // Group items zoom most when focused, episodes and recommendations less; false leaves out
        // dimming.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(groupBridge, FocusHighlight.ZOOM_FACTOR_LARGE, false);

        episodeAdapter = new ArrayObjectAdapter(new EpisodeContentPresenter());
        MovieEpisodeBridgeAdapter episodeBridge = new MovieEpisodeBridgeAdapter(this, episodeAdapter);
        episode_content.setItemAnimator(null);
        episode_content.setHorizontalSpacing(spacing);
        episode_content.setAdapter(episodeBridge);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(episodeBridge, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);

        RecommendContentPresenter recommendPresenter = new RecommendContentPresenter();
        recommendPresenter.focusUpToFullScreen = true;
        recommendAdapter = new ArrayObjectAdapter(recommendPresenter);
        MovieDetailNoopBridgeAdapter recommendBridge = new MovieDetailNoopBridgeAdapter(this, recommendAdapter);
        recommend_content.setItemAnimator(null);
        recommend_content.setHorizontalSpacing(spacing);
        recommend_content.setAdapter(recommendBridge);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(recommendBridge, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);

        // This activity receives the player's events in onPlayerEvent.
        mVideo.setOnPlayerEventListener(this);
        full_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupLinks = getIntent().getStringExtra("groupLinks");
        PrefUtils.logChunked(TAG, "[Mira_Debug] onCreate: " + groupLinks, false);
        // A missing or empty extra shows a hint and closes the screen; the return skips the
        // request.
        if (TextUtils.isEmpty(groupLinks)) {
            Toast.makeText(this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        showLoading();
        new GetRequest<Header<Video>>(groupLinks)
                .tag(this)
                .execute(new MovieDetailCallback(this));
    }

    /**
     * Marks the episode at episodeIndex as playing or not. Only titles with more than one episode
     * have items in the episode row, so for others this does nothing.
     */
    public void setEpisodePlaying(boolean isPlaying) {
        // Indexes out of range are ignored, e.g. 0 for an empty row.
        if (episodeAdapter == null || episodeIndex < 0 || episodeIndex >= episodeAdapter.size()) {
            return;
        }
        Object item = episodeAdapter.get(episodeIndex);
        if (item instanceof Video.Episode) {
            ((Video.Episode) item).setPlaying(isPlaying);
            // Only this one item is rebound.
            episodeAdapter.notifyArrayItemRangeChanged(episodeIndex, 1);
        }
    }

    /**
     * Plays url as the episode at activity.episodeIndex: resumes from the saved position when the
     * history holds the same episode, saves the history, and marks the episode in the row.
     */
    public static void startPlayback(MovieDetailActivity activity, String url) {
        // Returns early while the detail is not loaded or the url is empty.
        Video video = activity.video;
        if (video == null || TextUtils.isEmpty(url)) {
            return;
        }
        List<Video.Episode> episodes = video.getVod_detailsDetails();
        Video.Episode episode = null;
        // episode stays null when episodeIndex is outside the list; the title then falls back to
        // the plain name.
        if (episodes != null && activity.episodeIndex >= 0 && activity.episodeIndex < episodes.size()) {
            episode = episodes.get(activity.episodeIndex);
        }

        DataSource source = new DataSource();
        // Play type 2, and any non-TV device, play through a Uri with a User-Agent header, as on
        // the other detail screens.
        if (PrefUtils.getPlayType() == 2 || !ScreenUtil.isTvDevice(activity)) {
            source.setUri(Uri.parse(url));
            HashMap<String, String> extra = new HashMap<>();
            // Play type 2 sends the bare value; other non-TV devices prefix it with
            // com.tv.playback and a slash.
            if (PrefUtils.getPlayType() == 2) {
                extra.put("User-Agent", "8899");
            } else {
                extra.put("User-Agent", "com.tv.playback" + "/" + "8899");
            }
            source.setExtra(extra);
        }
        // The url is always set as data; the Uri and headers are added only on the branch above.
        source.setData(url);
        source.setId(video.getVod_id());
        // For a multi-episode title, the title joins the vod name, the episode_hint text formatted
        // with getEpisodesInt, and getEpisodes with dashes; a single episode uses the name alone.
        if (episodes != null && episodes.size() > 1 && episode != null) {
            String fixText = String.format(activity.getResources().getString(R.string.episode_hint), episode.getEpisodesInt());
            source.setTitle(video.getVod_name() + "-" + fixText + "-" + episode.getEpisodes());
        } else {
            source.setTitle(video.getVod_name());
        }
        source.seteTitle(video.getVod_name_en());
        source.setSid(video.getVod_big());
        source.setPic(video.getVod_bak());
        source.setEpisode(activity.episodeIndex);
        source.setLive(false);

        int startPos = 0;
        History saved = DatabaseManager.getInstance().getHistory(video.getVod_id());
        // Resumes only when the stored history is for the same episode: with saved episode 2 at
        // 90000, episodeIndex 2 starts at 90000 and episodeIndex 3 starts at 0.
        if (saved != null && saved.getEpisode() == activity.episodeIndex) {
            startPos = saved.getStartPos();
        }

        activity.dataSource = source;
        // The previous stream is stopped before the new source is set.
        activity.mVideo.stop();
        activity.mVideo.setDataSource(source);
        if (startPos > 0) {
            activity.mVideo.start(startPos);
        } else {
            activity.mVideo.start();
        }

        // The new record carries the start position used, 0 when not resuming.
        History history = new History(source);
        history.setVod_type(video.getVod_type());
        history.setStartPos(startPos);
        DatabaseManager.getInstance().saveHistory(history);
        activity.history = history;

        // Marks the row item; playNextEpisode unmarks the previous one before episodeIndex moves.
        activity.setEpisodePlaying(true);
        // Keeps setSelectedPosition within the row, e.g. for a single-episode title whose row is
        // empty.
        if (activity.episodeIndex < activity.episodeAdapter.size()) {
            activity.episode_content.setSelectedPosition(activity.episodeIndex);
        }
    }

    /** Plays the episode after the current one; after the last one the history is removed. */
    public void playNextEpisode() {
        List<Video.Episode> episodes = video == null ? null : video.getVod_detailsDetails();
        // With 10 episodes, index 4 moves to 5; index 9 is the last, so the history is removed and
        // full screen ends. A title with no episode list also takes the second branch.
        if (episodes != null && episodeIndex < episodes.size() - 1) {
            // Unmarked before the increment, while episodeIndex still names the old episode.
            setEpisodePlaying(false);
            episodeIndex++;
            startPlayback(this, episodes.get(episodeIndex).getUrl());
        } else if (video != null) {
            DatabaseManager.getInstance().deleteHistory(video.getVod_id());
            if (isFullScreen) {
                setFullScreen(false);
            }
        }
    }

    /**
     * Enlarges the player to the whole screen, hiding the views beside it, or puts it back in its
     * place in the page and shows them again.
     */
    public void setFullScreen(boolean fullScreen) {
        // A call with the current state does nothing, so the hidden views are never recorded
        // twice.
        if (fullScreen == isFullScreen) {
            return;
        }
        // The player must sit directly in a ConstraintLayout, because its layout params are cast
        // to that type.
        ViewGroup parent = (ViewGroup) mVideo.getParent();
        if (fullScreen) {
            // A copy of the page layout params, so the new params below leave what is restored
            // untouched.
            windowParams = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) mVideo.getLayoutParams());
            hiddenViews.clear();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Only views visible now are hidden and recorded, so views that were already
                // hidden stay hidden on restore.
                if (child != mVideo && child.getVisibility() == View.VISIBLE) {
                    child.setVisibility(View.GONE);
                    hiddenViews.add(child);
                }
            }
            // Full width, with the screen's height rather than the parent's, pinned to the
            // parent's top and sides.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(this));
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            mVideo.setLayoutParams(params);
            // A scrolling container around the page is brought back to its top.
            if (parent.getParent() instanceof View) {
                ((View) parent.getParent()).scrollTo(0, 0);
            }
        } else {
            for (View view : hiddenViews) {
                view.setVisibility(View.VISIBLE);
            }
            hiddenViews.clear();
            if (windowParams != null) {
                mVideo.setLayoutParams(windowParams);
            }
            // Focus returns to the full screen button, which is shown again with the page.
            full_screen.requestFocus();
        }
        // Set last, after the layout change.
        isFullScreen = fullScreen;
    }

    /** In full screen OK pauses or resumes and the other D-pad keys are kept from the page. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back always passes through, so onBackPressed can leave full screen.
        if (isFullScreen && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Down events are consumed too, but only the up event toggles, so one press
                    // toggles once.
                    if (event.getAction() == KeyEvent.ACTION_UP && mVideo.isInPlaybackState()) {
                        if (mVideo.isPlaying()) {
                            mVideo.pause();
                        } else {
                            mVideo.resume();
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                // Other keys, such as volume, fall through to super.
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back only restores the page view.
        if (isFullScreen) {
            setFullScreen(false);
            return;
        }
        super.onBackPressed();
    }

    /** The player's events: the end of an episode (-99016) moves on to the next. */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99016) {
            playNextEpisode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen stays on while this page is in front; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A player paused by onPause, e.g. when the user left for another app, resumes on return.
        if (mVideo != null && mVideo.isInPlaybackState() && !mVideo.isPlaying()) {
            mVideo.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mVideo != null && mVideo.isInPlaybackState()) {
            // The position is kept so the next visit resumes where this one stopped.
            if (video != null) {
                // Saved before the pause, while the position is current.
                DatabaseManager.getInstance().updateHistoryStartPos(video.getVod_id(), mVideo.getCurrentPosition());
            }
            mVideo.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideo != null) {
            // Stops the player after the activity's own teardown.
            mVideo.stopPlayback();
        }
        // The detail and recommend requests are tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
