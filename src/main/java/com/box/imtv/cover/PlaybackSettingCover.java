/*
 * Builds a player overlay that lists playback settings as Leanback rows, each row holding one
 * setting's selectable options side by side. When the receiver is bound, it binds the views,
 * builds the row adapter once and fills it with aspect ratio, decoder, speed, feedback and other
 * rows through createOptions, createRow and addRow. A later player event carrying subtitle and
 * audio track lists appends one track row for each list with more than one entry. Clicking an
 * option sends it to other receivers as event -200 in a bundle, and for choice rows the selection
 * mark is moved in place.
 */
package com.box.imtv.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;
import androidx.leanback.widget.VerticalGridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.player.cover.PlaybackSettingTouchListener;
import app.flavor.Flavors;
import app.ui.util.ScreenUtil;
import app.player.PlayerManager;
import lib.player.base.core.utils.BundleUtils;
import playerkit.receiver.PlayerCover;

import com.box.imtv.App;
import com.tv.playback.R;
import com.box.imtv.base.BaseListRowPresenter;
import com.box.imtv.base.BasePresenterSelector;
import com.tv.playback.bean.PlayerOption;
import com.tv.playback.presenter.PlayerSettingPresenter;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSettingCover extends PlayerCover {

    @BindView(R.id.cover_setting_view)
    public View cover_setting_view;
    @BindView(R.id.cover_setting_grid)
    public VerticalGridView cover_setting_grid;
    @BindView(R.id.tv_apk_version)
    public TextView mTvVersion;
    public Unbinder unbinder;
    /**
     * Holds the ListRow objects in insertion order; the click handler relies on positions 0, 1 and
     * 2 being the aspect ratio, decoder and speed rows added in onReceiverBind.
     */
    public ArrayObjectAdapter rowAdapter;
    /**
     * Set on the first track event so track rows are appended only once for the life of this
     * cover.
     */
    public boolean tracksLoaded = false;
    public Context context;

    public PlaybackSettingCover(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCoverLevel() {
        return 5;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Events without a bundle carry no track lists, so they are dropped before the code is
        // checked.
        if (bundle == null)return;

        // 检查轨道数据事件
        if (eventCode == -99032 && !tracksLoaded) {
            // Set before the lists are read, so even an event whose lists are missing or too short
            // uses up the one-time track load.
            tracksLoaded = true;

            // 解析获取轨道数据
            java.util.ArrayList<com.kk.taurus.playerbase.player.ImTrackInfo> subtitleTracks =
                bundle.getParcelableArrayList("subtitle_data");
            java.util.ArrayList<com.kk.taurus.playerbase.player.ImTrackInfo> audioTracks =
                bundle.getParcelableArrayList("audio_data");

            // 创建新的轨道选项
            if (subtitleTracks != null && subtitleTracks.size() > 1) {
                List<PlayerOption.Option> subtitleOptions = buildTrackOptions(subtitleTracks, "track");
                PlayerOption subtitleOption = new PlayerOption(context.getResources().getString(R.string.button_subtitle), "track", 0, subtitleOptions);
                addRow(createRow(subtitleOption));
            }

            if (audioTracks != null && audioTracks.size() > 1) {
                List<PlayerOption.Option> audioOptions = buildTrackOptions(audioTracks, "track");
                PlayerOption audioOption = new PlayerOption(context.getResources().getString(R.string.button_audio_track), "track", 0, audioOptions);
                addRow(createRow(audioOption));
            }
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverBind() {
        // Binding must come first because every view field used below is null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this, coverView);
        mTvVersion.setText(context.getResources().getString(R.string.version_format) + "1.0.17");
        // Rows are built only on the first bind; a later rebind reuses the existing adapter and
        // rows and just reattaches the touch listener.
        if (rowAdapter == null) {
            cover_setting_grid.setVerticalSpacing(context.getResources().getDimensionPixelSize(R.dimen.px10));
            BasePresenterSelector presenterSelector = new BasePresenterSelector();
            SettingsListRowPresenter settingsListRowPresenter = new SettingsListRowPresenter();
            // 将设置行渲染器注册到 ListRow
            SimpleArrayMap classMap = (ArrayMap) presenterSelector.nestedPresenters.get(ListRow.class);
            if (classMap == null) {
                classMap = new ArrayMap<>();
            }
            classMap.put(PlayerSettingPresenter.class, settingsListRowPresenter);
            ((SimpleArrayMap) presenterSelector.nestedPresenters).put(ListRow.class, classMap);
            if (!presenterSelector.presenters.contains(settingsListRowPresenter)) {
                presenterSelector.presenters.add(settingsListRowPresenter);
            }
            rowAdapter = new ArrayObjectAdapter(presenterSelector);
            //渲染
            ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(rowAdapter);
            //绑定渲染器
            cover_setting_grid.setAdapter(itemBridgeAdapter);

            rowAdapter.clear();
            // 初始配置选项列表
            List<PlayerOption> options = new ArrayList<>();
            Resources res = getContext().getResources();

            // 始终显示基础设置：分辨率、解码方式、播放速度
            int aspectRatio = PlayerManager.getInstance().player.getAspectRatio();
            int decodeBy = c.l.a.a.b.a_2.a;
            options.add(new PlayerOption(res.getString(R.string.button_resolution_setting), "resolution", aspectRatio, createOptions(res.getStringArray(R.array.player_aspect_ratio), "resolution", aspectRatio)));
            options.add(new PlayerOption(res.getString(R.string.button_player_setting), "decode", decodeBy, createOptions(res.getStringArray(R.array.player_decoder), "decode", decodeBy)));
            // Speed starts with position 2 of its array marked; feedback and other pass -1, which
            // matches no position, so they start with nothing selected.
            options.add(new PlayerOption(res.getString(R.string.button_player_speed), "speed", 2, createOptions(res.getStringArray(R.array.player_speed), "speed", 2)));

            // 常用设置：反馈、其它
            options.add(new PlayerOption(res.getString(R.string.button_feedback), "feedback", -1, createOptions(res.getStringArray(R.array.player_feedback), "feedback", -1)));
            // 其它选项对所有设备都可用
            options.add(new PlayerOption(res.getString(R.string.other), "other", -1, createOptions(res.getStringArray(R.array.others), "other", -1)));

            // Order matters here: the click handler finds the aspect ratio, decoder and speed rows
            // at adapter positions 0, 1 and 2.
            for (PlayerOption option : options) {
                addRow(createRow(option));
            }
        }
        cover_setting_grid.setOnTouchListener(new PlaybackSettingTouchListener(this));
    }

    /**
     * Turns each string into an option whose index and value both equal its array position,
     * marking only the one at selectedIndex; three strings with selectedIndex 1 give options 0, 1,
     * 2 with only 1 selected. Feedback and other lists are then trimmed, so their option indexes
     * no longer match list positions.
     */
    public final List<PlayerOption.Option> createOptions(String[] strings, String type, int selectedIndex) {
        List<PlayerOption.Option> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            if (selectedIndex == i) {
                list.add(new PlayerOption.Option(type, strings[i], i, i, true));
            } else {
                list.add(new PlayerOption.Option(type, strings[i], i, i, false));
            }
        }

        // 处理特殊选项（屏蔽字幕、客服等）
        if (TextUtils.equals(type, "feedback")) {
            // 屏蔽字幕选项
            removeOptionNamed(list, context.getResources().getString(R.string.no_zh_subtitle));
            // 根据渠道屏蔽客服选项
            if (Flavors.getInstance().isImtvZx()) {
                removeOptionNamed(list, context.getResources().getString(R.string.customer_service));
            }
        }

        // 根据设备类型过滤其它选项
        if (TextUtils.equals(type, "other")) {
            // Removing position 2 before position 1 keeps position 1 pointing at the original
            // second entry: from [A, B, C, D] a non-TV device keeps [A, D] and a TV keeps [A, B,
            // D]. The others array must have at least three entries.
            if (!ScreenUtil.isTvDevice(context)) {
                list.remove(2);
                list.remove(1);
            } else {
                list.remove(2);
            }
        }

        return list;
    }

    /**
     * 根据选项名称移除选项
     * @param list 选项列表
     * @param optionName 选项名称
     */
    public final void removeOptionNamed(List<PlayerOption.Option> list, String optionName) {
        // Removes only the first option whose name matches and leaves the list unchanged when none
        // does; stopping right after the removal means the element that shifts into position i is
        // never examined.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getName(), optionName)) {
                list.remove(i);
                break;
            }
        }
    }

    /**
     * Each row gets its own PlayerSettingPresenter and adapter, with the setting's prompt as
     * header; options keep the order of the option list.
     */
    public final ListRow createRow(PlayerOption playerOption) {
        PlayerSettingPresenter playerSettingPresenter = new PlayerSettingPresenter();
        ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(playerSettingPresenter);

        // 添加选项到适配器
        objectAdapter.addAll(0, playerOption.getOptionList());

        HeaderItem headerItem = new HeaderItem(playerOption.getPrompt());
        return new ListRow(headerItem, objectAdapter);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_playback_setting_layout, null);
    }

    public boolean isVisible() {
        return cover_setting_view.getVisibility() == View.VISIBLE;
    }

    /**
     * When showing, the grid takes focus and selects its first row before the overlay becomes
     * visible; hiding uses GONE so the cover takes no layout space.
     */
    public void setCoverVisible(boolean isVisible) {
        if (isVisible) {
            if (cover_setting_grid != null) {
                cover_setting_grid.requestFocus();
                cover_setting_grid.setSelected(true);
                cover_setting_grid.setSelectedPosition(0);
            }
        }
        coverView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 安全添加 Row 到适配器，避免在 RecyclerView 计算布局时操作
     */
    public final void addRow(Object row) {
        // When the grid is in the middle of a layout pass the row is not added and is not queued
        // for later; any exception from the adapter is caught and printed so the player keeps
        // running.
        try {
            // 检查RecyclerView是否在计算布局
            if (!cover_setting_grid.isComputingLayout()) {
                rowAdapter.add(row);
            }
        } catch (Exception e) {
            // 如果还是出错，至少捕获异常避免崩溃
            e.printStackTrace();
        }
    }

    /**
     * Inner class so its click handler can reach the cover's rowAdapter, context and
     * notifyReceiverEvent.
     */
    public class SettingsListRowPresenter extends BaseListRowPresenter {

        @Override
        public ShadowOverlayHelper.Options createShadowOverlayOptions() {
            // Item shadows range from no depth up to a z of 50, with corners rounded by the
            // command_item_radius dimension.
            return ShadowOverlayHelper.Options.DEFAULT.dynamicShadowZ(0.0f,50f)
                    .roundedCornerRadius(App.instance.getResources().getDimensionPixelSize(R.dimen.command_item_radius));
        }

        @Override
        @SuppressLint("RestrictedApi")
        public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
            super.initializeRowViewHolder(holder);
            ListRowPresenter.ViewHolder lvh = (ListRowPresenter.ViewHolder) holder;
            lvh.getGridView().setHorizontalSpacing(context.getResources().getDimensionPixelSize(R.dimen.px20));
            lvh.getGridView().setFocusScrollStrategy(1);
            lvh.getGridView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            TextView textView = (TextView) lvh.getHeaderViewHolder().view.findViewById(R.id.row_header);
            textView.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.px16));
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
            textView.setPadding(0, 0, 0, 20);
            // Set on the presenter itself, so every row it renders shares this one handler.
            setOnItemViewClickedListener(new OnItemViewClickedListener() {
                @Override
                public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                        RowPresenter.ViewHolder rowViewHolder, Row row) {

                    Row clickedRow = (Row) row;
                    if (item instanceof PlayerOption.Option) {
                        PlayerOption.Option option = (PlayerOption.Option) item;
                        // Options of type other only send event -200; every other type sends the
                        // same event and then tries to move its row's selection mark.
                        if (!TextUtils.equals(option.getType(), "other")) {
                            Bundle bundle = BundleUtils.obtain();
                            bundle.putSerializable("option", option);
                            PlaybackSettingCover.this.notifyReceiverEvent(-200, bundle);

                            // 更新 UI 状态
                            ObjectAdapter optionList = null;
                            // Feedback has no case here, so optionList stays null and that row's
                            // marks are left unchanged.
                            switch (option.getType()) {
                                case "resolution":
                                    optionList = ((ListRow) rowAdapter.get(0)).getAdapter();
                                    break;
                                case "decode":
                                    optionList = ((ListRow) rowAdapter.get(1)).getAdapter();
                                    break;
                                case "speed":
                                    optionList = ((ListRow) rowAdapter.get(2)).getAdapter();
                                    break;
                                case "track":
                                    // 轨道行在其它行之后追加，使用被点击的行
                                    optionList = ((ListRow) clickedRow).getAdapter();
                                    break;
                            }

                            if (optionList != null) {
                                // Clears the first other selected option and stops, since a choice
                                // row holds one selection, then marks the clicked one, using the
                                // option index as adapter position. Example: in the speed row with
                                // position 2 selected, clicking position 3 clears and refreshes
                                // item 2, then selects and refreshes item 3; the option passed as
                                // payload allows a partial rebind.
                                for (int i = 0; i < optionList.size(); i++) {
                                    if (option.getIndex() != i) {
                                        PlayerOption.Option oldOption = (PlayerOption.Option) optionList.get(i);
                                        if (oldOption.isSelected()) {
                                            oldOption.setSelected(false);
                                            optionList.notifyItemRangeChanged(i, 1, oldOption);
                                            break;
                                        }
                                    }
                                }
                                option.setSelected(true);
                                optionList.notifyItemRangeChanged(option.getIndex(), 1, option);
                            }
                        } else {
                            Bundle bundle = BundleUtils.obtain();
                            bundle.putSerializable("option", option);
                            PlaybackSettingCover.this.notifyReceiverEvent(-200, bundle);
                        }
                    }
                }
            });
        }
    }

    /**
     * 构建轨道选项列表
     * @param tracks 轨道列表
     * @param type 选项类型
     * @return 选项列表
     */
    public final java.util.List<PlayerOption.Option> buildTrackOptions(
            java.util.List<com.kk.taurus.playerbase.player.ImTrackInfo> tracks, String type) {
        java.util.List<PlayerOption.Option> options = new java.util.ArrayList<>();
        for (int i = 0; i < tracks.size(); i++) {
            PlayerOption.Option option;
            // Each track becomes an option named by its language, with its position as index and
            // the track object itself as value; only the first track is marked selected.
            option = new PlayerOption.Option(type, tracks.get(i).getLanguage(), i, tracks.get(i), i == 0);
            options.add(option);
        }
        return options;
    }
}
