/*
 * Shows the user's playback history and favorites as up to two browsable rows, opens the detail
 * screen on click, and tints the window background from the selected item's poster. onResume
 * reloads both lists from DatabaseManager every time and rebuilds the rows. Selecting an item
 * stores its poster url in picUrl and restarts a Timer. About 300 ms later, that timer's task
 * either applies a cached palette gradient or asks Glide to load the poster into a
 * PosterPaletteTarget. removeItem deletes one record from storage and from its row's adapter, but
 * only when that item's delete view is showing. The timer task hands its work to handler, so the
 * shared fields are touched on handler's thread rather than the Timer thread.
 */
package com.ixnolin.video.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import app.storage.DatabaseManager;
import app.ui.util.PaletteUtils;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import app.ui.listener.HistoryDeleteListener;
import app.ui.listener.HistoryKeyListener;
import app.ui.listener.HistoryRowPresenter;
import app.ui.listener.PosterPaletteTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.box.imtv.bean.PaletteValue;
import com.ixnolin.video.bean.Favorites;
import com.ixnolin.video.bean.History;
import com.ixnolin.video.presenter.HistoryVideoItmePresenter;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HistoryFragment extends BrowseSupportFragment {

    /**
     * backgroundDrawable remembers the last gradient set from a cached palette, so onResume can
     * put it back.
     */
    public BackgroundManager backgroundManager;
    public Drawable backgroundDrawable;
    public DisplayMetrics displayMetrics;
    public ArrayObjectAdapter historyAdapter;
    public ArrayObjectAdapter favoritesAdapter;
    public String picUrl;
    /**
     * Replaced on every selection and cancelled in onDestroy.
     */
    public Timer refreshTimer;
    /**
     * Bound to the looper of the thread that creates the fragment; RefreshTask posts its work
     * here.
     */
    public final Handler handler = new Handler();
    public static final int DEFAULT_INDEX = 0;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The isAttached check keeps a second attach from failing when this activity's
        // BackgroundManager is already attached to the window.
        backgroundManager = BackgroundManager.getInstance(getActivity());
        if (!backgroundManager.isAttached()) {
            backgroundManager.attach(getActivity().getWindow());
        }
        ContextCompat.getDrawable(getActivity(), R.mipmap.player_bg);
        displayMetrics = new DisplayMetrics();
        // Screen size in pixels, later used as the target size for the poster load.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // 设置标题
        if (ScreenUtil.isTvDevice(getContext())){
            // A title is shown only on TV devices.
            setTitle(getResources().getString(R.string.history));
        }
        setOnItemViewClickedListener(new ItemClickListener());
        setOnItemViewSelectedListener(new ItemSelectedListener());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置UI样式
        setHeadersState(HEADERS_DISABLED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops any pending RefreshTask from posting after the fragment is
        // destroyed.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public void onEntranceTransitionPrepare() {
        super.onEntranceTransitionPrepare();
        PrefUtils.logChunked("HistoryFragment", "[Aster_Debug] onEntranceTransitionPrepare: "+getHeadersSupportFragment().getVerticalGridView(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the last palette gradient before the rows are rebuilt.
        if (backgroundManager != null && backgroundDrawable != null) {
            backgroundManager.setDrawable(backgroundDrawable);
        }

        // Both lists are read again on every resume, so records added or deleted elsewhere appear
        // when the user returns.
        List<History> histories = DatabaseManager.getInstance().loadHistory();
        List<Favorites> favoritesList = DatabaseManager.getInstance().loadFavorites();
        // A new rows adapter is built on every resume and passed to setAdapter, which replaces the
        // rows shown before.
        HistoryRowPresenter historyRowPresenter = new HistoryRowPresenter(this);
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(historyRowPresenter);
        HistoryVideoItmePresenter historyVideoItmePresenter = new HistoryVideoItmePresenter();
        // Off TV devices, items get a delete listener. On TV, deletion instead goes through the
        // key listener attached on selection.
        if (!ScreenUtil.isTvDevice(getContext())){
            historyVideoItmePresenter.listener = new HistoryDeleteListener(this);
        }
        // 加载播放历史数据
        if (histories.size() > 0) {if (historyAdapter == null) {historyAdapter = new ArrayObjectAdapter(historyVideoItmePresenter);}
            // The item adapter is kept across resumes and cleared before refilling. That way
            // removeItem's fragment.historyAdapter is the same adapter the current row shows.
            historyAdapter.clear();
            for (History history : histories) {
                historyAdapter.add(history);
            }
                // Header id 0 marks history and id 1 marks favorites. An empty list adds no row,
                // so the favorites row can end up first.
                HeaderItem historyHeader = new HeaderItem(0, getResources().getString(R.string.vod_records));
                historyHeader.setDescription(getResources().getString(R.string.del_hint));
                rowsAdapter.add(new ListRow(historyHeader, historyAdapter));

        }

        // 加载收藏历史数据
        if (favoritesList.size() > 0) {
            if (favoritesAdapter == null) {favoritesAdapter = new ArrayObjectAdapter(historyVideoItmePresenter);}
            favoritesAdapter.clear();
            for (Favorites favorites : favoritesList) {
                favoritesAdapter.add(favorites);
            }
                // Same pattern as the history row: a reused adapter and a header with id 1 and the
                // delete hint.
                HeaderItem favoritesHeader = new HeaderItem(1, getResources().getString(R.string.fav_records));
                favoritesHeader.setDescription(getResources().getString(R.string.del_hint));
                rowsAdapter.add(new ListRow(favoritesHeader, favoritesAdapter));

        }

        setAdapter(rowsAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Runs on the Timer thread and only posts; the body below runs on handler's thread.
     */
    public class RefreshTask extends TimerTask {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A palette already stored for picUrl is used directly. A gradient built from
                    // its two dark colors is set and remembered, and the task returns without
                    // loading the image.
                    PaletteValue paletteValue = DatabaseManager.getInstance().getPaletteValue(picUrl);
                    Drawable background = null;
                    if (paletteValue != null) {
                        int color1 = paletteValue.getSecondDarkRgb();
                        int color2 = paletteValue.getMostDarkRgb();
                        background = PaletteUtils.randomGradient(color1, color2);
                        if (getActivity()!=null&&!getActivity().isDestroyed()){
                            if (backgroundManager != null) {
                                backgroundManager.setDrawable(background);
                                backgroundDrawable = background;
                                return;
                            }
                        }

                    }
                    // Reached when no palette is cached, or when the activity or manager is
                    // unavailable. The poster is then loaded at full screen size, and
                    // PosterPaletteTarget receives the fragment, the size and the url.
                    int width = displayMetrics.widthPixels;
                    int height = displayMetrics.heightPixels;
                    // 加载海报图片，按屏幕尺寸取色设置背景
                    RequestBuilder request = Glide.with(getActivity()).asBitmap();
                    request.load(picUrl);
                    ((RequestBuilder) request.override(width, height)).into(new PosterPaletteTarget(HistoryFragment.this,width, height, picUrl));
                    // The timer is cancelled only on this image-load path; the palette path
                    // returns before reaching here.
                    refreshTimer.cancel();
                }
            });

        }
    }

    /**
     * Both record types open VideoDetailActivity with the record's id under the extra "video_id";
     * any other item type is ignored.
     */
    public final class ItemClickListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            Row listRow = (Row) row;
            if (item instanceof History) {
                // 跳转到播放详情页面
                History history = (History) item;
                Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                intent.putExtra("video_id", history.getId());
                startActivity(intent);
            } else if (item instanceof Favorites) {
                // 跳转到播放详情页面
                Favorites favorites = (Favorites) item;
                Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                intent.putExtra("video_id", favorites.getId());
                startActivity(intent);
            }

        }
    }
    /**
     * Acts only while delView is visible. It hides the view, deletes the record by id, removes the
     * item from the matching adapter and returns true. If delView is not visible, it returns false
     * and changes nothing. Example: a History item whose delete view is showing is deleted through
     * deleteHistory, removed from historyAdapter, and true is returned.
     */
    public static boolean removeItem(HistoryFragment fragment, View delView, Object item){
        boolean removed = false;
        // 移除deleteView
        if (delView.getVisibility() == View.VISIBLE) {
            delView.setVisibility(View.GONE);
            // 删除记录并从对应adapter中删除当前item
            if (item instanceof History) {
                History history = (History) item;
                if (history != null) {
                    DatabaseManager.getInstance().deleteHistory(history.getId());
                }
                fragment.historyAdapter.remove(item);
            } else if (item instanceof Favorites) {
                Favorites favorites = (Favorites) item;
                if (favorites != null) {
                    DatabaseManager.getInstance().deleteFavorite(favorites.getId());
                }
                fragment.favoritesAdapter.remove(item);
            }
            removed = true;
        }
        return removed;
    }
    /**
     * Cancels any pending task and schedules a fresh one 300 ms out. Example: selecting three
     * items within 300 ms leaves a single task, which then reads the third item's picUrl.
     */
    public static void restartRefreshTimer(HistoryFragment fragment) {
        if (fragment.refreshTimer != null) {
            fragment.refreshTimer.cancel();
        }
        fragment.refreshTimer = new Timer();
        fragment.refreshTimer.schedule(fragment.new RefreshTask(), 300);
    }
    /**
     * picUrl is set before the timer restarts because the task reads the field when it runs, not
     * when it is scheduled.
     */
    public final class ItemSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            Row listRow = (Row) row;

            if (item instanceof History) {
                picUrl = ((History) item).getPic();
                restartRefreshTimer(HistoryFragment.this);
            } else if (item instanceof Favorites) {
                picUrl = ((Favorites) item).getPic();
                restartRefreshTimer(HistoryFragment.this);
            }
            // Logs the selected holder through PrefUtils.logChunked; no state changes here.
            PrefUtils.logChunked("HistoryFragment", "[Aster_Debug] onItemSelected: "+itemViewHolder, false);
            // 为item设置按键监听，用于删除对应history/favorite
            if (itemViewHolder != null){
                View itemView = itemViewHolder.view;
                View delView = itemView.findViewById(R.id.del_view);

                if (delView != null){
                itemView.setOnKeyListener(new HistoryKeyListener(HistoryFragment.this,delView, item));}
            }


        }
    }


}
