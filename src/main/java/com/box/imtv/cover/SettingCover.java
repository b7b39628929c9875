/*
 * Builds the player's settings panel as a vertical grid of leanback ListRows, where each row holds
 * PlayerOption.Option items under a header. onReceiverBind creates rowAdapter once and fills it
 * with the fixed rows: aspect ratio, decoder, speed and feedback. onPlayerEvent with code -99032
 * then cuts the track rows and rebuilds them from the bundle's lists, so they always sit after the
 * fixed rows. The three row-index fields are shared between onPlayerEvent and removeTrackRows. A
 * click on an item is passed on through notifyReceiverEvent(-200) with the option in a bundle, and
 * the clicked option is then marked as the selected one in its row.
 */
package com.box.imtv.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.player.cover.SettingItemDecoration;
import app.player.cover.TrackHeightComparator;
import app.player.cover.SubtitleCover;
import app.flavor.Flavors;
import app.player.PlayerManager;
import app.ui.util.ScreenUtil;
import app.ui.util.PrefUtils;
import lib.player.base.core.utils.BundleUtils;
import playerkit.receiver.PlayerCover;

import com.box.imtv.App;
import com.box.imtv.base.BaseListRowPresenter;
import com.box.imtv.base.BasePresenterSelector;
import com.box.imtv.bean.PlayerOption;
import com.box.imtv.content.ContentPresenterSelector;
import com.box.imtv.presenter.PlayerSettingPresenter;
import com.box.imtv.widgets.SettingVerticalGridView;
import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.entity.TimedTextSource;
import com.kk.taurus.playerbase.player.ImTrackInfo;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;

import java.util.ArrayList;
import java.util.List;

public class SettingCover extends PlayerCover {

    /**
     * Both views are filled by ButterKnife.bind in onReceiverBind and set to null again by the
     * binding's unbind.
     */
    @BindView(R.id.cover_setting_grid)
    public SettingVerticalGridView cover_setting_grid;
    @BindView(R.id.cover_setting_view)
    public View cover_setting_view;

    public Context context;
    public AVPlayer player;
    /**
     * Holds one ListRow per settings group. It stays null until the first onReceiverBind, and that
     * null check is what keeps the fixed rows from being built twice.
     */
    public ArrayObjectAdapter rowAdapter;
    public static final int defaultCode = 0x0000;
    public Unbinder binding;
    /**
     * Holds the external subtitle sources given to setSubtitleList. When it is non-empty it forces
     * a subtitle row to appear, and buildRow puts these sources in front of the embedded tracks.
     * In onPlayerEvent a local list of the same name hides this field, so there the field is
     * reached only as this.subtitleList.
     */
    public List<TimedTextSource> subtitleList = new ArrayList<>();

    public SettingCover(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // An event with no bundle is ignored, whatever its code.
        if (null == bundle) {
            return;
        }
        if (eventCode == -99032) {
            // Track rows are cleared before rebuilding. removeTrackRows cuts the adapter from a
            // recorded index to its end, so the track rows must always come after the fixed rows
            // built in onReceiverBind().
            removeTrackRows();
            // Each list can be null when the bundle lacks its key, and every branch below checks
            // for that before use.
            List<ImTrackInfo> videoList = bundle.getParcelableArrayList("video_data");
            List<ImTrackInfo> subtitleList = bundle.getParcelableArrayList("subtitle_data");
            List<ImTrackInfo> audioList = bundle.getParcelableArrayList("audio_data");
            // A video row is built only for two or more tracks. With one track or none, no row is
            // added and videoRowIndex is left as it was.
            if ((videoList != null && videoList.size() > 1)) {
                Resources resources = context.getResources();
                final String str = resources.getString(R.string.resolution);
                ArrayList<PlayerOption.Option> options = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    options.add(new PlayerOption.Option("video_track", videoList.get(i).getName(), i, videoList.get(i), i == player.getVideoIndex()));
                }
                // 版本向上的排序
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // List.sort needs API 24 or later. After sorting, setIndex renumbers the
                    // options 0..n-1 so that each index equals its position in the row, which
                    // setGroupOptionsSelect relies on when it refreshes by index. Below API 24 the
                    // order is kept, and the indices already match the positions.
                    options.sort(new TrackHeightComparator(this));

                    for (int i = 0; i < options.size(); i++) {
                        options.get(i).setIndex(i);
                    }
                }
                int defaultIndex = 0;
                PlayerOption playerOption = new PlayerOption(str, "video_track", defaultIndex, options);
                ListRow row = buildRow(playerOption);
                addRow(row);
                // The index is recorded only while it is still -1, so any later rebuild keeps the
                // position recorded the first time.
                if (videoRowIndex == -1) {
                    videoRowIndex = rowAdapter.size() - 1;
                }
            }
            // A subtitle group is shown for two or more embedded tracks, or for any external
            // source even when the embedded list is null. The left side uses the bundle's list;
            // this.subtitleList is the field.
            if (((subtitleList != null && subtitleList.size() > 1) || (this.subtitleList != null && this.subtitleList.size() > 0))) {
                Resources resources = context.getResources();
                final String str = resources.getString(R.string.button_subtitle);
                ArrayList<PlayerOption.Option> options = new ArrayList<>();
                for (int i = 0; subtitleList != null && i < subtitleList.size(); i++) {
                    // The index i + 1 and the selected flag set here do not last, because buildRow
                    // renumbers every option in a subtitle_track row and selects again.
                    options.add(new PlayerOption.Option("subtitle_track", subtitleList.get(i).getName(), i + 1, subtitleList.get(i), i == player.getSubtitleIndex()));
                }
                PlayerOption playerOption = new PlayerOption(str, "subtitle_track", 0, options);
                ListRow row = buildRow(playerOption);
                addRow(row);
                // The size, color and typeface rows are added right after this row. Because
                // removeTrackRows cuts from this index to the end of the adapter, it removes them
                // together with it.
                if (subtitleRowIndex == -1) {
                    subtitleRowIndex = rowAdapter.size() - 1;
                }

                // subtitle text size setting
                final String subSizeStr = resources.getString(R.string.subtitle_textsize);
                ArrayList<PlayerOption.Option> subSizeOptions = new ArrayList<>();
                // Thirteen sizes from 16 to 40 in steps of 2: i = 0 gives 16, and i = 12 gives 16
                // + 24 = 40. If the stored size is odd or falls outside that range, no size is
                // marked selected.
                for (int i = 0; i < 13; i++) {
                    int width = 16 + i * 2;
                    if (PrefUtils.getSubtitleSize() == width) {
                        subSizeOptions.add(new PlayerOption.Option("subtitle_textsize", String.valueOf(width), i, width, true));
                    } else {
                        subSizeOptions.add(new PlayerOption.Option("subtitle_textsize", String.valueOf(width), i, width, false));
                    }
                }

                playerOption = new PlayerOption(subSizeStr, "subtitle_textsize", 0, subSizeOptions);
                row = buildRow(playerOption);
                addRow(row);

                // subtitle text color setting
                final String subColorStr = resources.getString(R.string.subtitle_color);
                ArrayList<PlayerOption.Option> subColorOptions = new ArrayList<>();
                // The option index is the position in SubtitleCover.COLORS. An option is selected
                // only when its color value equals the stored subtitle color exactly.
                int[] colors = SubtitleCover.COLORS;
                for (int i = 0; i < colors.length; i++) {
                    if (PrefUtils.getSubtitleColor() == colors[i]) {
                        subColorOptions.add(new PlayerOption.Option("subtitle_color",
                                colorName(colors[i]), i,
                                colors[i], true));
                    } else {
                        subColorOptions.add(new PlayerOption.Option("subtitle_color",
                                colorName(colors[i]), i,
                                colors[i], false));
                    }
                }

                playerOption = new PlayerOption(subColorStr, "subtitle_color", 0, subColorOptions);
                row = buildRow(playerOption);
                addRow(row);

                // subtitle text typeface setting
                final String subTfStr = resources.getString(R.string.subtitle_typeface);
                ArrayList<PlayerOption.Option> subTfOptions = new ArrayList<>();
                Typeface[] tfs = SubtitleCover.FONTS;
                // The typeface is stored through Hawk as its toString() text and compared here as
                // text. When nothing is stored, the default is DEFAULT_FONT's text.
                String tfStr = Hawk.get("subtitle_typeface", SubtitleCover.DEFAULT_FONT.toString());
                for (int i = 0; i < tfs.length; i++) {
                    if (TextUtils.equals(tfStr, tfs[i].toString())) {
                        subTfOptions.add(new PlayerOption.Option("subtitle_typeface",
                                typefaceName(tfs[i]), i,
                                tfs[i], true));
                    } else {
                        subTfOptions.add(new PlayerOption.Option("subtitle_typeface",
                                typefaceName(tfs[i]), i,
                                tfs[i], false));
                    }
                }

                playerOption = new PlayerOption(subTfStr, "subtitle_typeface", 0, subTfOptions);
                row = buildRow(playerOption);
                addRow(row);


            }
            // The same rule as for video applies: two or more tracks are needed. The audio tracks
            // keep their bundle order and are not sorted.
            if ((audioList != null && audioList.size() > 1)) {
                Resources resources = context.getResources();
                final String str = resources.getString(R.string.button_audio_track);
                ArrayList<PlayerOption.Option> options = new ArrayList<>();
                for (int i = 0; i < audioList.size(); i++) {
                    options.add(new PlayerOption.Option("audio_track", audioList.get(i).getName(), i, audioList.get(i), i == player.getAudioIndex()));
                }
                PlayerOption playerOption = new PlayerOption(str, "audio_track", 0, options);
                ListRow row = buildRow(playerOption);
                addRow(row);
                if (audioRowIndex == -1) {
                    audioRowIndex = rowAdapter.size() - 1;
                }
            }
        }
    }

    /**
     * Puts the options into an item adapter with PlayerSettingPresenter and uses the prompt as the
     * row header. For a subtitle_track row with external sources, it puts a settings entry and the
     * sources in front of the list. It then renumbers the options and selects only the one at
     * curSubIndex. For example, with two sources, embedded [A, B] and getSubtitleIndex() = 1, the
     * list becomes [settings, ext1, ext2, A, B], curSubIndex is 2, and ext2 is selected.
     */
    public final ListRow buildRow(PlayerOption playerOption) {
        ArrayObjectAdapter itemAdapter = new ArrayObjectAdapter(new PlayerSettingPresenter());

        if (TextUtils.equals(playerOption.getType(), "subtitle_track")) {

            int curSubIndex = player.getSubtitleIndex();

            if (subtitleList != null && subtitleList.size() > 0) {
                ArrayList<PlayerOption.Option> SRTs = new ArrayList<>();
                SRTs.add(0, new PlayerOption.Option("subtitle_setting", context.getResources().getString(R.string.settings), 0, null, false));
                for (int i = 0; i < subtitleList.size(); i++) {
                    SRTs.add(new PlayerOption.Option("subtitle_srt", subtitleList.get(i).getLable(), i + 1, subtitleList.get(i), false));
                }
                // The +1 accounts for the settings entry at position 0. The external sources sit
                // at 1..n, so a subtitle index of k maps onto position k + 1.
                curSubIndex = player.getSubtitleIndex() + 1;
                // This changes the PlayerOption's own list in place, and that same list then fills
                // the item adapter.
                playerOption.getOptionList().addAll(0, SRTs);
            }

            // After renumbering, each index equals the option's position in the adapter, and at
            // most one option holds the selected flag.
            for (int i = 0; i < playerOption.getOptionList().size(); i++) {
                playerOption.getOptionList().get(i).setIndex(i);
                playerOption.getOptionList().get(i).setSelected(curSubIndex == i);
            }
        }
        itemAdapter.addAll(0, playerOption.getOptionList());
        HeaderItem header = new HeaderItem(playerOption.getPrompt());
        return new ListRow(header, itemAdapter);
    }

    /**
     * While the grid is computing layout, the row is dropped rather than queued, because changing
     * the adapter at that point is not allowed by RecyclerView. Any exception, such as one from an
     * unbound grid, is printed and swallowed.
     */
    public final void addRow(Object obj) {
        try {
            if (!cover_setting_grid.isComputingLayout()) {
                rowAdapter.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of -1 means no such row has been recorded yet.
     */
    public int videoRowIndex = -1;
    public int audioRowIndex = -1;
    public int subtitleRowIndex = -1;

    /**
     * Audio is cut first, subtitle second and video third. Each call removes from its recorded index to the end
     * of the adapter. An index of -1, or one beyond the current size, removes nothing.
     */
    public void removeTrackRows() {
        // Example: fixed rows at 0..3, video at 4, subtitle rows at 5..8, audio at 9, size 10. The
        // audio cut leaves 9 rows, the subtitle cut then removes 4 rows from 5, and the video cut
        // removes 1 row from 4, leaving the 4 fixed rows.
        if (rowAdapter != null && rowAdapter.size() > audioRowIndex && audioRowIndex > -1) {
            rowAdapter.removeItems(audioRowIndex, rowAdapter.size() - audioRowIndex);
        }
        if (rowAdapter != null && rowAdapter.size() > subtitleRowIndex && subtitleRowIndex > -1) {
            rowAdapter.removeItems(subtitleRowIndex, rowAdapter.size() - subtitleRowIndex);
        }
        if (rowAdapter != null && rowAdapter.size() > videoRowIndex && videoRowIndex > -1) {
            rowAdapter.removeItems(videoRowIndex, rowAdapter.size() - videoRowIndex);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public int getCoverLevel() {
        return 5;
    }

    @Override
    public View onCreateCoverView(Context context) {
        // Inflated with no parent; the view returned becomes coverView, which onReceiverBind binds
        // and setPanelVisible shows or hides.
        return View.inflate(context, R.layout.cover_setting_layout, null);
    }

    @Override
    public void onReceiverBind() {
        // Binding has to come first, since every step below reads cover_setting_grid. The Unbinder
        // is kept in the binding field.
        this.binding = ButterKnife.bind(this, coverView);
        // On a later bind the existing rows and adapter are kept, and only the touch setup below
        // runs again.
        if (rowAdapter == null) {
            int spaceForCommandItem = c.b.a.a.b_2.a(context, 10.0f);
            cover_setting_grid.setVerticalSpacing(spaceForCommandItem);
            BasePresenterSelector rowPresenter = new ContentPresenterSelector();
            // ListRow objects are drawn by SettingsListRowPresenter, and the options inside them
            // by PlayerSettingPresenter.
            rowPresenter.registerSubPresenter(ListRow.class, new SettingsListRowPresenter(), PlayerSettingPresenter.class);
            rowAdapter = new ArrayObjectAdapter(rowPresenter);
            // ItemBridgeAdapter exposes the leanback ObjectAdapter as the RecyclerView adapter
            // that the grid needs.
            ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(rowAdapter);
            cover_setting_grid.setAdapter(bridgeAdapter);
            rowAdapter.clear();
            List<PlayerOption> options = new ArrayList<>();

            Resources resources = App.instance.getResources();
            AspectRatio defaultRatio = PrefUtils.getPlayRatio();
            PlayerManager.getInstance().player.g(defaultRatio);
            // This is read after the player is given the stored ratio, so selection reflects that
            // ratio. It is also passed as the row's selection argument.
            int selection = PlayerManager.getInstance().player.getAspectRatio();
            int defaultDecodeIndex = c.l.a.a.b.a_2.a;

            /*
             *  aspect ratio setting
             */
            final String ratioStr = resources.getString(R.string.button_resolution_setting);
            ArrayList<PlayerOption.Option> ratioOptions = new ArrayList<>();
            String[] ratioArray = this.context.getResources().getStringArray(R.array.player_aspect_ratio);
            // These keys pair by position with the player_aspect_ratio string array, which must
            // have no more than six entries. An option is marked selected when the player's
            // getAspectRatio() equals its position j.
            AspectRatio[] ratioKey = new AspectRatio[]{
                    AspectRatio.AspectRatio_16_9,
                    AspectRatio.AspectRatio_4_3,
                    AspectRatio.AspectRatio_FILL_PARENT,
                    AspectRatio.AspectRatio_MATCH_PARENT,
                    AspectRatio.AspectRatio_FIT_PARENT,
                    AspectRatio.AspectRatio_ORIGIN};
            for (int j = 0; j < ratioArray.length; j++) {
                ratioOptions.add(new PlayerOption.Option("resolution",
                        ratioArray[j], j, ratioKey[j],
                        PlayerManager.getInstance().player.getAspectRatio() == j ? true : false));
            }

            options.add(new PlayerOption(ratioStr, "resolution", selection, ratioOptions));

            /*
             * decode setting
             */
            final String decodeStr = resources.getString(R.string.button_player_setting);
            String[] decodeItems = resources.getStringArray(R.array.player_decoder);
            // In decoder options, both the index and the value are the item's position. The option
            // at defaultDecodeIndex is the one marked selected.
            List<PlayerOption.Option> decodeOptions = buildOptions(decodeItems, "decode", defaultDecodeIndex);
            options.add(new PlayerOption(decodeStr, "decode", defaultDecodeIndex, decodeOptions));

            /*
             * play speed type
             * */
            String speedPrompt = resources.getString(R.string.button_player_speed);
            List<PlayerOption.Option> optionList = new ArrayList<>();
            String[] speedStr = this.context.getResources().getStringArray(R.array.player_speed);
            // These values pair by position with player_speed, and that array must have no more
            // than nine entries. The selected flag is set only at position 2, which is 1.0f.
            Float[] speedKey = new Float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.5f, 3.0f};
            for (int j = 0; j < speedStr.length; j++) {
                optionList.add(new PlayerOption.Option("speed", speedStr[j], j, speedKey[j], 2 == j));
            }
            options.add(new PlayerOption(speedPrompt, "speed", 1, optionList));

            /*
            reporting type
            */
            String feedbackPrompt = resources.getString(R.string.button_feedback);
            // A selection of -1 marks nothing as selected, since positions start at 0.
            // buildOptions can also drop the customer-service entry from this list.
            List<PlayerOption.Option> feedbackOptions = buildOptions(resources.getStringArray(R.array.player_feedback), "feedback", -1);
            options.add(new PlayerOption(feedbackPrompt, "feedback", -1, feedbackOptions));

            // add all settings to UI
            for (PlayerOption playerOption : options) {
                ListRow row = buildRow(playerOption);
                addRow(row);
            }
        }

        // On touch devices the grid gets a linear layout, a SettingItemDecoration and the listener
        // that hides the panel when it is tapped.
        if (!ScreenUtil.isTvDevice(context)) {
            cover_setting_grid.setLayoutManager(new LinearLayoutManager(context));
            cover_setting_grid.addItemDecoration(new SettingItemDecoration(this));
            cover_setting_grid.setOnTouchListener(gridTouchListener);
        }
    }

    /**
     * Hides the panel on a tap with no drag. The same instance is attached to the outer grid and
     * to each row's grid, so they share move, lastX and lastY.
     */
    public View.OnTouchListener gridTouchListener = new View.OnTouchListener() {
        private boolean move = false;
        // The value -10000f marks that no previous move position has been seen since the last UP
        // event.
        private float lastX = -10000f;
        private float lastY = -10000f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move = false;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Movement is counted only once a previous position exists and the new one differs
                // from it, so the first MOVE of a gesture never counts as a drag on its own.
                if (lastX != -10000f && lastY != -10000f && (lastX != event.getX() || lastY != event.getY())) {
                    move = true; //是否产生滑动事件
                }
                lastX = event.getX();
                lastY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                lastX = -10000f;
                lastY = -10000f;
                if (!move) { //无移动事件则隐藏该View
                    // Only this tap path returns true and consumes the event. A DOWN, a MOVE or a
                    // dragged UP returns false, so the grid still scrolls and handles clicks.
                    setPanelVisible(false);
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Each option's index and value are both its position in items, and the option at selection is
     * marked selected; -1 or an out-of-range value selects none. In the feedback group for the
     * isImtvZx flavor, the first item named customer_service is removed. The later options keep
     * their old indices, so [a, cs, b] becomes [a(0), b(2)].
     */
    public final List<PlayerOption.Option> buildOptions(String[] items, String optionType, int selection) {
        List<PlayerOption.Option> options = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            PlayerOption.Option option = new PlayerOption.Option(optionType, items[i], i, i, selection == i ? true : false);
            options.add(option);
        }
        if (Flavors.getInstance().isImtvZx() && TextUtils.equals("feedback", optionType)) {
            String toRemove = context.getResources().getString(R.string.customer_service);
            for (int i = 0; i < options.size(); i++) {
                if (TextUtils.equals(options.get(i).getName(), toRemove)) {
                    options.remove(i);
                    break;
                }
            }
        }
        return options;
    }

    public final String colorName(int color) {
        // The match is on exact ARGB values. Any color not listed falls back to the white label.
        switch (color) {
            case Color.BLACK: {
                return context.getString(R.string.black);
            }
            case Color.RED: {
                return context.getString(R.string.red);
            }
            case Color.GRAY: {
                return context.getString(R.string.gray);
            }
            case Color.YELLOW: {
                return context.getString(R.string.yellow);
            }
            case Color.GREEN: {
                return context.getString(R.string.green);
            }
            case Color.WHITE: {
                return context.getString(R.string.white);
            }
            case Color.CYAN: {
                return context.getString(R.string.cyan);
            }
            case Color.BLUE: {
                return context.getString(R.string.blue);
            }
            case Color.MAGENTA: {
                return context.getString(R.string.magenta);
            }
            default: {
                return context.getString(R.string.white);
            }
        }
    }

    public final String typefaceName(Typeface typeface) {
        // The match is by reference to the Typeface constants. Any other instance,
        // Typeface.DEFAULT included, gets the literal text "DEFAULT", which is not localized.
        if (typeface == Typeface.DEFAULT_BOLD) {
            return context.getString(R.string.bold_typeface);
        } else if (typeface == Typeface.SANS_SERIF) {
            return context.getString(R.string.sans_serif_typeface);
        } else if (typeface == Typeface.SERIF) {
            return context.getString(R.string.serif_typeface);
        } else if (typeface == Typeface.MONOSPACE) {
            return context.getString(R.string.monospace_typeface);
        } else {
            return "DEFAULT";
        }
    }

    public boolean isPanelVisible() {
        // Only View.VISIBLE counts. INVISIBLE and GONE both give false.
        if (cover_setting_view.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    public void setSubtitleList(List<TimedTextSource> subtitleList) {
        // The list is stored only when the flavor enables external subtitles, and otherwise the
        // earlier list stays. The reference is kept as given, so later changes to that list show
        // up in the next build of the subtitle row.
        if (Flavors.getInstance().flavor.isExternalSubtitleEnabled()) {
            this.subtitleList = subtitleList;
        }
    }

    /**
     * Draws each settings ListRow. It also installs the click handling that reports an option and
     * updates which option is selected.
     */
    public class SettingsListRowPresenter extends BaseListRowPresenter {

        @Override
        public ShadowOverlayHelper.Options createShadowOverlayOptions() {
            // The shadow depth is set to go from 0 to 50, and corners are rounded to the
            // command_item_radius dimension.
            return ShadowOverlayHelper.Options.DEFAULT.dynamicShadowZ(0.0f, 50.0f)
                    .roundedCornerRadius(App.instance.getResources()
                            .getDimensionPixelSize(R.dimen.command_item_radius));
        }

        @Override
        @SuppressLint("RestrictedApi")
        public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
            super.initializeRowViewHolder(holder);
            ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) holder;
            // The row's horizontal grid is stretched to the full panel width.
            viewHolder.getGridView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            int horizontalSpacing = c.b.a.a.b_2.a(viewHolder.getGridView().getContext(), 20.0f);
            viewHolder.getGridView().setHorizontalSpacing(horizontalSpacing);
            // FOCUS_SCROLL_ALIGNED scrolls the row so that the focused option keeps its alignment,
            // rather than moving only when focus reaches an edge.
            viewHolder.getGridView().setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED);
            viewHolder.getGridView().setFocusSearchDisabled(false);
            // A tap on a row's items is also checked for the tap-to-hide gesture.
            viewHolder.getGridView().setOnTouchListener(gridTouchListener);
            TextView rowHeaderView = ((TextView) viewHolder.getHeaderViewHolder().view.findViewById(R.id.row_header));
            // The text size of 40 is in raw pixels, so the header does not scale with density or
            // font settings.
            rowHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            rowHeaderView.getPaint().setFakeBoldText(true);
            rowHeaderView.setTextColor(rowHeaderView.getContext().getResources().getColor(R.color.white));
            rowHeaderView.setPadding(0, 0, 0, 20);

            // The listener is set again for each row view holder, and each new one replaces the
            // last; every instance behaves the same.
            setOnItemViewClickedListener(new OnItemViewClickedListener() {
                @Override
                public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                          RowPresenter.ViewHolder rowViewHolder, Row row) {
                    if (item instanceof PlayerOption.Option) {
                        PlayerOption.Option option = (PlayerOption.Option) item;

                        Bundle bundle = BundleUtils.obtain();
                        bundle.putSerializable("option", option);
                        // The event is sent before the selection update, so receivers get the
                        // option while its selected flag still holds the old value.
                        SettingCover.this.notifyReceiverEvent(-200, bundle);
                        // 排他
                        setGroupOptionsSelect(option);
                    }
                }
            });
        }

        /**
         * Finds the first row holding an option of the clicked type, clears the first other
         * selected option in that row, then selects the clicked one. The search matches on type,
         * but clearing scans the whole row. Picking a subtitle_srt entry therefore also clears a
         * selected embedded subtitle_track option in the same row.
         */
        private void setGroupOptionsSelect(PlayerOption.Option option) {
            if (option == null || rowAdapter == null) {
                return;
            }
            // The settings entry never takes the selected mark, so the current subtitle choice
            // stays shown.
            if (TextUtils.equals(option.getType(), "subtitle_setting")) {
                return;
            }

            ListRow listRow = null;
            ObjectAdapter adapter = null;

            for (int i = 0; i < rowAdapter.size(); i++) {
                // Every item in rowAdapter is expected to be a ListRow, since both onReceiverBind
                // and onPlayerEvent add only ListRow objects.
                ListRow row = (ListRow) rowAdapter.get(i);
                if (row != null) {
                    ObjectAdapter ad = row.getAdapter();
                    if (ad != null) {
                        for (int j = 0; j < ad.size(); j++) {
                            PlayerOption.Option opt = (PlayerOption.Option) ad.get(j);
                            if (opt != null && TextUtils.equals(option.getType(), opt.getType())) {
                                adapter = ad;
                                listRow = row;
                                break;
                            }
                        }
                        if (adapter != null) {
                            break;
                        }
                    }
                }
            }
            if (listRow == null) {
                return;
            }
            adapter = listRow.getAdapter();
            if (adapter != null) {
                for (int i = 0; i < adapter.size(); i++) {
                    // The scan stops after the first other selected option. The clicked option is
                    // skipped by comparing its index with the position, which assumes the two
                    // match.
                    if (option.getIndex() != i) {
                        PlayerOption.Option opt = (PlayerOption.Option) adapter.get(i);
                        if (opt != null && opt.isSelected()) {
                            opt.setSelected(false);
                            adapter.notifyItemRangeChanged(i, 1);
                            break;
                        }
                    }
                }
                option.setSelected(true);
                // The refresh uses the option's index as its adapter position.
                listRow.getAdapter().notifyItemRangeChanged(option.getIndex(), 1);
            }
        }
    }

    public void setPanelVisible(boolean show) {
        if (show) {
            if (cover_setting_grid != null) {
                cover_setting_grid.requestFocus();
                cover_setting_grid.setSelected(true);
                // Position 2 is the third row, which, given the order built in onReceiverBind, is
                // the speed row.
                cover_setting_grid.setSelectedPosition(2);
            }
        }

        int visible = show ? View.VISIBLE : View.GONE;
        // Visibility is set on the whole coverView, not only on cover_setting_view.
        coverView.setVisibility(visible);
    }
}
