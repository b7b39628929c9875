/*
 * Leanback bridge adapter for video cards: clicking a Vod opens VideoDetailActivity. If the Vod
 * already has a URL list, its title, date, description, type, flag and URLs go in as extras.
 * Otherwise only its id is sent.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.weldano.xo.ui.CRActivity;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.VideoDetailActivity;

public class VodBridgeAdapter extends MyItemBridgeAdapter {

    public final CRActivity activity;

    public VodBridgeAdapter(CRActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Presenter.ViewHolder holder, Object item, int position) {
                if (item instanceof Vod) {
                    Vod vod = (Vod) item;
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    // Any non-null URL list, even an empty one, takes this branch, so no video_id
                    // extra is added in that case.
                    if (vod.getUrls() != null) {
                        intent.putExtra("video_title", vod.getName());
                        intent.putExtra("video_date", vod.getVod_date());
                        intent.putExtra("video_tags", vod.getVod_desc());
                        intent.putExtra("video_type", vod.getVod_type());
                        intent.putExtra("video_flag", vod.getFlag());
                        intent.putStringArrayListExtra("video_urls", vod.getUrls());
                    } else {
                        intent.putExtra("video_id", vod.getVod_id());
                    }
                    // The activity serves both as the Context for the Intent and as the component
                    // that starts it.
                    activity.startActivity(intent);
                }
            }
        };
    }
}
