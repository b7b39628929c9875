package app.live.ui;

import android.view.View;

import com.box.imtv.widgets.owen.widget.TvRecyclerView;
import com.garrarel.imlive.activity.LivePlayActivity;

/**
 * Only selection is handled; moving focus to a settings group row shows that group's items at
 * once.
 */
public class ChannelClickListener implements TvRecyclerView.OnItemListener {

    public final LivePlayActivity activity;

    public ChannelClickListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {

    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        activity.selectSettingGroup(position, true);
    }
}
