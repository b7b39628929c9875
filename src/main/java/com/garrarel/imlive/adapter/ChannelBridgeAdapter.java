/*
 * Leanback bridge adapter that attaches click, long-click and focus listeners to each bound row,
 * with subclasses supplying the listeners. The long-click handler toggles a channel's favorite
 * state. It uses the activity reached through the listener's controller to find the selected
 * group, update the favorite database, and edit both the in-memory group lists and the group and
 * item adapters of TvLiveActivity. Group position 0 is treated as the favorite group throughout.
 * onUnbind removes the click and focus listeners that onBind set.
 */
package com.garrarel.imlive.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;
import app.storage.DatabaseManager;
import app.ui.util.PrefUtils;
import app.live.ui.TvChannelBridgeAdapter;

import com.box.imtv.base.BaseActivity;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelGroup;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.garrarel.imlive.bean.LiveFavorite;
import com.tv.playback.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ChannelBridgeAdapter extends ItemBridgeAdapter {

    public ChannelBridgeAdapter(ObjectAdapter adapter) {
        // No presenter selector is passed to the superclass here.
        super(adapter, null);
    }

    /**
     * When a subclass returns null, onBind installs neither the click nor the long-click listener,
     * because both are set inside the same null check.
     */
    public abstract ItemClickListener getClickListener();

    /**
     * The default null means rows get no focus listener.
     */
    public ItemFocusListener getFocusListener() {
        return null;
    }

    /**
     * The default null makes a long click do nothing except consume the event.
     */
    public ItemLongClickListener getLongClickListener() {
        return null;
    }

    @Override
    public void onBind(final ViewHolder holder) {
        if (getClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getClickListener is called again at click time rather than captured at bind
                    // time, so a subclass that returns a different listener later sees that one
                    // used.
                    getClickListener().onItemClick(view, holder.getViewHolder(), holder.getItem(), holder.getAdapterPosition());
                }
            });
            // The handler always returns true, so a long press is consumed and never also
            // delivered as a normal click.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The long-click path assumes the listener is a
                    // TvChannelBridgeAdapter.ChannelLongClickListener and the item a LiveChannelItem;
                    // any other type fails the cast.
                    if (getLongClickListener() != null) {
                        ItemLongClickListener listener = getLongClickListener();
                        Object item = holder.getItem();
                        // The adapter position is read at press time and used both as the row
                        // index in channelItemAdapter and as the index into the group's channel
                        // list, so the two must stay aligned.
                        int adapterPosition = holder.getAdapterPosition();
                        // 长按频道：收藏/取消收藏
                        TvChannelBridgeAdapter.ChannelLongClickListener longClickListener = (TvChannelBridgeAdapter.ChannelLongClickListener) listener;
                        LiveChannelItem channelItem = (LiveChannelItem) item;
                        TvLiveActivity activity = longClickListener.controller.activity;
                        // The group being edited is the one at the channel-group view's selected
                        // position, not the group the item was loaded from.
                        LiveChannelGroup currentGroup = activity.getChannelGroup(activity.channelGroupView.getSelectedPosition());
                        if (currentGroup != null) {
                            // Any non-zero noFav blocks favoriting: the user gets the refusal
                            // toast and no state changes.
                            if (channelItem.getNoFav() != 0) {
                                BaseActivity baseActivity = longClickListener.controller.activity;
                                Toast.makeText(baseActivity, baseActivity.getResources().getString(R.string.refuse_favorites), Toast.LENGTH_LONG).show();
                            } else {
                                List<LiveChannelItem> liveChannels = currentGroup.getLiveChannels();
                                // 当前在收藏分组：取消收藏并从列表移除
                                if (currentGroup.getGroupName().equals("\u6536\u85cf")) {
                                    // Removal happens only if the database still lists this tid.
                                    // The row, the flag, the database entry and the list element
                                    // at the same index are removed together, in that order.
                                    if (DatabaseManager.getInstance().isLiveFavorite(channelItem.getTid())) {
                                        longClickListener.controller.activity.channelItemAdapter.removeItems(adapterPosition, 1);
                                        channelItem.setIsFav(0);
                                        DatabaseManager.getInstance().removeLiveFavorite(channelItem.getTid());
                                        liveChannels.remove(adapterPosition);
                                        currentGroup.setLiveChannels(liveChannels);
                                        // Writing the edited group back at position 0 assumes the
                                        // favorite group sits first.
                                        longClickListener.controller.activity.channelGroupAdapter.replace(0, currentGroup);
                                        TvLiveActivity liveActivity = longClickListener.controller.activity;
                                        // Clears the favorite flag on the same channel's copy in
                                        // the other groups. The favorite copy was already removed,
                                        // so the first entry with a matching tid and a non-zero
                                        // isFav is a copy in another group. For example, tid 7 in
                                        // groups 2 and 5, both with isFav 1, leaves only group 2's
                                        // entry cleared, because the return stops the scan.
                                        for (int i = 0; i < liveActivity.channelGroupAdapter.size(); i++) {
                                            LiveChannelGroup channelGroup = liveActivity.getChannelGroup(i);
                                            List<LiveChannelItem> groupChannels = channelGroup.getLiveChannels();
                                            for (int index = 0; index < groupChannels.size(); index++) {
                                                LiveChannelItem groupItem = (LiveChannelItem) channelGroup.getLiveChannels()
                                                        .get(index);
                                                if (groupItem != null && channelItem.getTid() == groupItem.getTid()
                                                        && groupItem.getIsFav() != 0) {
                                                    groupItem.setIsFav(0);
                                                    groupChannels.set(index, groupItem);
                                                    channelGroup.setLiveChannels(groupChannels);
                                                    liveActivity.channelGroupAdapter.replace(i, channelGroup);
                                                    // Returning here ends the handler with the same
                                                    // consumed result as the normal exit.
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // 其他分组：切换收藏状态，并同步到收藏分组
                                    LiveChannelGroup favoriteGroup = longClickListener.controller.activity.getChannelGroup(0);
                                    List<LiveChannelItem> favoriteChannels = favoriteGroup.getLiveChannels();
                                    // A group with no list gets a new one, so the add branch
                                    // works; the list is stored back on the group afterwards.
                                    if (favoriteChannels == null) {
                                        favoriteChannels = new ArrayList<>();
                                    }
                                    // The database, not channelItem's own flag, decides whether
                                    // this press adds or removes the favorite.
                                    if (DatabaseManager.getInstance().isLiveFavorite(channelItem.getTid())) {
                                        channelItem.setIsFav(0);
                                        for (int i = 0; i < favoriteChannels.size(); i++) {
                                            // Matching is by tid, so every favorite entry for this
                                            // channel is removed whatever object it is.
                                            if (favoriteChannels.get(i).getTid() == channelItem.getTid()) {
                                                favoriteChannels.remove(i);
                                            }
                                        }
                                        DatabaseManager.getInstance().removeLiveFavorite(channelItem.getTid());
                                        // The toast text is "[name]" followed by the cancel and
                                        // favorites strings; the Chinese name or name_en is chosen
                                        // by locale.
                                        Toast.makeText(longClickListener.controller.activity.context,
                                                StringBuilders.newBuilderWith("[")
                                                .append(PrefUtils.isChineseLocale() ? channelItem.getName() : channelItem.getName_en())
                                                .append("]").append(longClickListener.controller.activity.context.getString(R.string.cancel))
                                                .append(longClickListener.controller.activity.context.getString(R.string.favorites)).toString(), Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        // The flag is set before the copy below, so the stored
                                        // LiveFavorite always records isFav 1.
                                        channelItem.setIsFav(1);
                                        favoriteChannels.add(channelItem);
                                        DatabaseManager databaseManager = DatabaseManager.getInstance();
                                        LiveFavorite favorite = new LiveFavorite();
                                        favorite.setTid(channelItem.getTid());
                                        favorite.setName(channelItem.getName());
                                        favorite.setName_en(channelItem.getName_en());
                                        favorite.setLogo(channelItem.getLogo());
                                        favorite.setUrl(channelItem.getUrl());
                                        favorite.setKey_word(channelItem.getKey_word());
                                        favorite.setType(channelItem.getType());
                                        favorite.setTime(channelItem.getTime());
                                        favorite.setChannelIndex(channelItem.getChannelIndex());
                                        favorite.setGroupIndex(channelItem.getGroupIndex());
                                        favorite.setIsFav(channelItem.getIsFav());
                                        favorite.setChannelNum(channelItem.getChannelNum());
                                        favorite.setNoFav(channelItem.getNoFav());
                                        // The insert goes through the DAO field directly, while
                                        // removal uses removeLiveFavorite.
                                        databaseManager.liveFavoriteDao.insert(favorite);
                                        Toast.makeText(longClickListener.controller.activity.context,
                                                StringBuilders.newBuilderWith("[")
                                                .append(PrefUtils.isChineseLocale() ? channelItem.getName() : channelItem.getName_en())
                                                .append("]").append(longClickListener.controller.activity.context.getString(R.string.success))
                                                .append(longClickListener.controller.activity.context.getString(R.string.favorites)).toString(), Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                    // The favorite group and this row are both replaced so their
                                    // adapters redraw with the new list and flag.
                                    favoriteGroup.setLiveChannels(favoriteChannels);
                                    longClickListener.controller.activity.channelGroupAdapter.replace(0, favoriteGroup);
                                    longClickListener.controller.activity.channelItemAdapter.replace(adapterPosition, channelItem);
                                }
                            }
                        }
                    }
                    return true;
                }
            });
        }
        if (getFocusListener() != null) {
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    getFocusListener().onItemFocus(view, holder.getViewHolder(), holder.getItem(), hasFocus, holder.getAdapterPosition());
                }
            });
        }
        super.onBind(holder);
    }

    /**
     * Clears the click listener and, if one exists, the focus listener; the long-click listener
     * stays until the next onBind replaces it.
     */
    @Override
    public void onUnbind(ViewHolder holder) {
        super.onUnbind(holder);
        holder.itemView.setOnClickListener(null);
        if (getFocusListener() != null) {
            holder.itemView.setOnFocusChangeListener(null);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View itemView, Presenter.ViewHolder holder, Object item, int position);
    }

    public interface ItemFocusListener {
        void onItemFocus(View itemView, Presenter.ViewHolder holder, Object item, boolean hasFocus, int position);
    }

    /**
     * Declares no methods; the long-click handler casts whatever is returned to
     * TvChannelBridgeAdapter.ChannelLongClickListener.
     */
    public interface ItemLongClickListener {
    }
}
