/*
 * Turns a click on a live settings row into a player or preference change. It checks the
 * resolution and subtitle groups held by the activity first, then falls back to the fixed group
 * indices. Every focus gain and every accepted click posts the hide message again with the same
 * delay. After a change it reports the chosen row back through
 * TvLiveActivity.updateSettingSelection. Toggles write Hawk keys and replace the row in both the
 * activity's group list and its item adapter. A playback problem is sent as a Gson-encoded
 * Feedback bean through an OkGo POST.
 */
package com.tvlive.player.ui;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import java.util.Locale;

import app.dialog.KefuDialog;
import app.live.ui.TvLiveMessageCallback;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.orhanobut.hawk.Hawk;

import com.box.imtv.bean.Feedback;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveSettingItem;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.request.PostRequest;
import com.tv.playback.R;

/**
 * Setting item list of the TV live screen's settings panel. A click applies the item of its group
 * (R.array.player_setting_menu order): 0 aspect ratio, 1 decoder, 2 playback problem report,
 * 3 toggles (clock, channel order, cross-group zapping), 4 others; the resolution and subtitle
 * groups added for the current stream pick a track. Focus and clicks keep the panel open.
 */
public class TvLiveSettingItemAdapter extends MyItemBridgeAdapter {

    /** Message that hides the settings panel, and how long the panel stays after a key. */
    private static final int MSG_HIDE_SETTINGS = 1070;
    /**
     * In milliseconds, as handed to postDelayedMessage, counted from the latest focus gain or
     * click.
     */
    private static final long SETTINGS_TIMEOUT = 8000L;

    /**
     * These must follow the order of R.array.player_setting_menu. The resolution and subtitle
     * groups get their index at run time and are tested before these, so if one shares a fixed
     * index the dynamic group wins.
     */
    private static final int GROUP_ASPECT_RATIO = 0;
    private static final int GROUP_DECODER = 1;
    private static final int GROUP_FEEDBACK = 2;
    private static final int GROUP_TOGGLES = 3;
    private static final int GROUP_OTHERS = 4;

    /**
     * The owning activity; every click acts on its player, views, setting lists and preferences.
     */
    public final TvLiveActivity activity;

    public TvLiveSettingItemAdapter(TvLiveActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View view, Presenter.ViewHolder viewHolder, Object item, boolean hasFocus, int position) {
                if (hasFocus) {
                    // Only gaining focus restarts the timer; losing focus leaves the pending hide
                    // as it is.
                    TvLiveActivity.postDelayedMessage(activity, MSG_HIDE_SETTINGS, SETTINGS_TIMEOUT);
                }
            }
        };
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                // Rows of another type, or a negative position, are dropped before the hide is
                // posted again, so they don't keep the panel open.
                if (!(item instanceof LiveSettingItem) || position < 0) {
                    return;
                }
                TvLiveActivity.postDelayedMessage(activity, MSG_HIDE_SETTINGS, SETTINGS_TIMEOUT);
                onSettingClicked((LiveSettingItem) item, position);
            }
        };
    }

    private void onSettingClicked(LiveSettingItem item, int position) {
        int group = item.getGroupIndex();
        // A match here returns before the switch. The item index goes straight to the player and
        // is not the row position.
        if (activity.resolutionGroup != null && group == activity.resolutionGroup.getGroupIndex()) {
            // Items are sorted by height; the item index is the player's own track index.
            activity.mVideoView.setVideoIndex(item.getItemIndex());
            TvLiveActivity.updateSettingSelection(activity, item, position);
            return;
        }
        if (activity.subtitleGroup != null && group == activity.subtitleGroup.getGroupIndex()) {
            // The same as resolution: the item index is handed to the player as its subtitle track
            // index.
            activity.mVideoView.setSubtitleIndex(item.getItemIndex());
            TvLiveActivity.updateSettingSelection(activity, item, position);
            return;
        }
        switch (group) {
            case GROUP_ASPECT_RATIO:
                // The position is the row's place within the group; for example, position 2 gives
                // FILL_PARENT. A row beyond the six known ones changes nothing and leaves the
                // selection alone.
                AspectRatio ratio = aspectRatioAt(position);
                if (ratio != null) {
                    activity.mVideoView.setAspectRatio(ratio);
                    // The AspectRatio value itself is stored under play_ratio.
                    Hawk.put("play_ratio", ratio);
                    TvLiveActivity.updateSettingSelection(activity, item, position);
                }
                break;
            case GROUP_DECODER:
                // The stored type changes only when the player could switch to it.
                if (!item.isItemSelected() && activity.mVideoView.switchDecoder(position)) {
                    // The row position is passed both to switchDecoder and to setPlayType, so the
                    // decoder menu order must match the numbering both expect.
                    PrefUtils.setPlayType(position);
                    TvLiveActivity.updateSettingSelection(activity, item, position);
                    // The playing channel is started again on the new decoder. With nothing
                    // playing, only the setting changes.
                    if (activity.currentChannelItem != null) {
                        activity.playChannel(activity.currentChannelItem);
                    }
                }
                break;
            case GROUP_FEEDBACK:
                // The customer service entry is found by its shown name, not by position. Every
                // other row in this group is a problem type sent as feedback.
                if (isCustomerService(item)) {
                    new KefuDialog(activity).show();
                } else {
                    sendFeedback(item);
                }
                break;
            case GROUP_TOGGLES:
                toggle(item, position);
                break;
            case GROUP_OTHERS:
                // Only the customer service row acts here; other rows of this group do nothing.
                if (isCustomerService(item)) {
                    new KefuDialog(activity).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order of R.array.player_aspect_ratio: 16:9, 4:3, fill, match, fit, original.
     */
    private static AspectRatio aspectRatioAt(int position) {
        switch (position) {
            case 0:
                return AspectRatio.AspectRatio_16_9;
            case 1:
                return AspectRatio.AspectRatio_4_3;
            case 2:
                return AspectRatio.AspectRatio_FILL_PARENT;
            case 3:
                return AspectRatio.AspectRatio_MATCH_PARENT;
            case 4:
                return AspectRatio.AspectRatio_FIT_PARENT;
            case 5:
                return AspectRatio.AspectRatio_ORIGIN;
            default:
                // Any other position yields null, which the caller treats as no change.
                return null;
        }
    }

    /**
     * Each toggle flips its stored flag; the item shows the new value.
     */
    private void toggle(LiveSettingItem item, int position) {
        // Each case negates the value PrefUtils reports and writes the result under its Hawk key.
        // For example, a hidden clock becomes true and is shown.
        boolean selected;
        switch (position) {
            case 0:
                selected = !PrefUtils.isLiveShowTime();
                Hawk.put("live_show_time", selected);
                // INVISIBLE, unlike GONE, keeps the clock's space in the layout.
                activity.tvTime.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                break;
            case 1:
                selected = !PrefUtils.isLiveChannelReverse();
                Hawk.put("live_channel_reverse", selected);
                break;
            case 2:
                selected = !PrefUtils.isLiveCrossGroup(false);
                Hawk.put("live_cross_group", selected);
                break;
            default:
                // Positions past the three toggles leave the flags, the item and the list
                // untouched.
                return;
        }
        item.setItemSelected(selected);
        // The model list in settingGroups and the visible adapter row are both replaced at the
        // same position, so the position must index both the same way.
        activity.settingGroups.get(item.getGroupIndex()).getLiveSettingItems().set(position, item);
        activity.settingItemAdapter.replace(position, item);
    }

    private boolean isCustomerService(LiveSettingItem item) {
        // The comparison uses the string for the current locale, so it only matches names built
        // from the same resource.
        return activity.getString(R.string.customer_service).equals(item.getItemName());
    }

    /**
     * Reports a playback problem with the playing channel; the server's message is shown as a
     * toast.
     */
    private void sendFeedback(LiveSettingItem item) {
        // Without a playing channel there is nothing to report, so no request is sent.
        if (activity.currentChannelItem == null) {
            return;
        }
        Feedback feedback = new Feedback();
        // getTid is cast down to int for the bean's video id.
        feedback.setVideo_id((int) activity.currentChannelItem.getTid());
        // The content is the channel name with the chosen problem row in parentheses, e.g. a
        // channel News and row No picture give News(No picture).
        feedback.setError_content(activity.currentChannelItem.getName() + "(" + item.getItemName() + ")");
        feedback.setError_type("直播");
        // Locale.toString has the form language_COUNTRY, e.g. en_US.
        feedback.setClient_language(Locale.getDefault().toString());

        String url = ApiUrls.getFeedbackUrl();
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        PostRequest request = new PostRequest<>(url).tag(activity);
        // The whole bean travels as one JSON string in the data form field.
        request.params("data", new GsonBuilder().create().toJson(feedback));
        request.execute(new TvLiveMessageCallback(activity));
    }
}
