/*
 * Opens the detail screen for a video clicked in MoreVideoActivity's result grid: a Vod item
 * launches VideoDetailActivity with its vod id passed as the video_id extra.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.ixnolin.video.ui.VideoDetailActivity;

public class MoreVideoItemBridgeAdapter extends MyItemBridgeAdapter {
    public final MoreVideoActivity activity;

    public MoreVideoItemBridgeAdapter(MoreVideoActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder viewHolder, Object item, int position) {
                // Items of any other type are ignored, so clicking them does nothing.
                if (item instanceof Vod) {
                    Vod video = (Vod) item;
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    // Only the id is sent, not the Vod object itself.
                    intent.putExtra("video_id", video.getVod_id());
                    activity.startActivity(intent);
                }
            }
        };
    }


}
