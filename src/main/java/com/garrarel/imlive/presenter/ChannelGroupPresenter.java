/*
 * Renders a channel-group row in a Leanback list from a LiveChannelGroup. onCreateViewHolder
 * inflates the row and caches the first parent's Context, and onBindViewHolder then uses that
 * context for color lookups. When the group is selected, both name texts turn to the danger color;
 * otherwise they are white. A group with a non-empty password shows the lock icon.
 */
package com.garrarel.imlive.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.garrarel.imlive.bean.LiveChannelGroup;
import com.tv.playback.R;

public class ChannelGroupPresenter extends Presenter {
    /**
     * Set from the first parent passed to onCreateViewHolder and kept after that. Bind reads it
     * for colors, so a bind before any create would fail on a null context.
     */
    public Context context;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items of any other type leave the holder unchanged, so it keeps what its previous bind
        // set.
        if (item instanceof LiveChannelGroup) {
            LiveChannelGroup group = (LiveChannelGroup) item;
            GroupViewHolder holder = (GroupViewHolder) viewHolder;
            holder.nameView.setText(group.getGroupName());
            holder.nameEnView.setText(group.getGroupNameEn());

            if (group.isSelected()) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.danger));
                holder.nameEnView.setTextColor(context.getResources().getColor(R.color.danger));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
                holder.nameEnView.setTextColor(context.getResources().getColor(R.color.white));
            }
            // TextUtils.isEmpty treats null and "" alike, so a group with either value hides the
            // lock.
            if (TextUtils.isEmpty(group.getPassword())) {
                holder.lockView.setVisibility(View.GONE);
            } else {
                holder.lockView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View vod = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_channel_group_layout, parent, false);
        return new GroupViewHolder(vod);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Finds the three views once by id, so bind does no lookups.
     */
    public class GroupViewHolder extends Presenter.ViewHolder {
        public TextView nameView;
        public TextView nameEnView;
        public View lockView;
        public GroupViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.types_item_name);
            nameEnView = view.findViewById(R.id.types_item_name_en);
            lockView = view.findViewById(R.id.lock);
        }
    }
}
