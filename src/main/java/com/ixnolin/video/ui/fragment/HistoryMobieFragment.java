/*
 * Lists history and favorites as up to two rows inside a plain Fragment, using a VerticalGridView
 * from its own layout. onCreateView inflates the layout and keeps the grid, and onViewCreated
 * gives it a vertical LinearLayoutManager and bottom spacing. onActivityCreated then loads both
 * lists once from DatabaseManager and sets an ItemBridgeAdapter over the rows. That order matters
 * because the last step uses gridView. Rows are not reloaded on resume, and item actions go to a
 * MobileHistoryItemListener.
 */
package com.ixnolin.video.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.DatabaseManager;
import app.ui.listener.MobileHistoryItemListener;
import app.ui.listener.MobileHistoryRowPresenter;

import com.ixnolin.video.bean.Favorites;
import com.ixnolin.video.bean.History;
import com.ixnolin.video.presenter.HistoryVideoItmePresenter;
import com.tv.playback.R;

import java.util.List;

public class HistoryMobieFragment extends Fragment {

    public BackgroundManager backgroundManager;

    public DisplayMetrics displayMetrics;
    public ArrayObjectAdapter historyAdapter;
    public ArrayObjectAdapter favoritesAdapter;
    public static final int DEFAULT_INDEX = 0;
    public VerticalGridView gridView;

    public HistoryMobieFragment() {
        new Handler();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Attaches only if no attachment exists yet, so a second attach for the same activity is
        // avoided.
        backgroundManager = BackgroundManager.getInstance(getActivity());
        if (!backgroundManager.isAttached()) {
            backgroundManager.attach(getActivity().getWindow());
        }
        ContextCompat.getDrawable(getActivity(), R.mipmap.player_bg);
        displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the default display's size in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Unlike the TV fragment, the lists are read once per activity creation and the adapters
        // are built fresh each time.
        List<History> histories = DatabaseManager.getInstance().loadHistory();
        List<Favorites> favoritesList = DatabaseManager.getInstance().loadFavorites();
        MobileHistoryRowPresenter historyRowPresenter = new MobileHistoryRowPresenter(this);
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(historyRowPresenter);
        HistoryVideoItmePresenter historyVideoItmePresenter = new HistoryVideoItmePresenter();
        // Both rows share this presenter and its listener, which receives the fragment.
        historyVideoItmePresenter.listener = new MobileHistoryItemListener(this);

        // 加载播放历史数据
        if (histories.size() > 0) {historyAdapter = new ArrayObjectAdapter(historyVideoItmePresenter);
            for (History history : histories) {
                historyAdapter.add(history);
            }
            // Header ids 0 and 1 tell the rows apart. The description hints at long press, and a
            // list with no records adds no row.
            HeaderItem historyHeader = new HeaderItem(0, getResources().getString(R.string.vod_records));
            historyHeader.setDescription(getResources().getString(R.string.long_press_to_delete));
            rowsAdapter.add(new ListRow(historyHeader, historyAdapter));

        }

        // 加载收藏历史数据
        if (favoritesList.size() > 0) {
            favoritesAdapter = new ArrayObjectAdapter(historyVideoItmePresenter);
            for (Favorites favorites : favoritesList) {
                favoritesAdapter.add(favorites);
            }
            HeaderItem favoritesHeader = new HeaderItem(1, getResources().getString(R.string.fav_records));
            favoritesHeader.setDescription(getResources().getString(R.string.long_press_to_delete));
            rowsAdapter.add(new ListRow(favoritesHeader, favoritesAdapter));

        }

        // ItemBridgeAdapter adapts the leanback rows adapter to the RecyclerView grid, so each
        // ListRow is drawn by MobileHistoryRowPresenter.
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(rowsAdapter);
        gridView.setAdapter(itemBridgeAdapter);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_history,container,false);;
        // Kept in a field because onViewCreated and onActivityCreated both use it after this
        // returns.
        gridView = rootView.findViewById(R.id.gridview_history);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
      if (backgroundManager != null) ;


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A vertical, non-reversed LinearLayoutManager stacks the rows top to bottom.
        gridView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a gap below it equal to the px40 dimension, read from resources
                // each time offsets are computed.
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.px40);
            }
        });
    }


}
