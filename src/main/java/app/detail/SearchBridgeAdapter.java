/*
 * Opens VideoDetailActivity from a clicked search result. A Vod that already carries URLs passes
 * its title, date, description, type, flag and URL list as extras. Otherwise only its vod id and
 * media type are sent.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.SearchActivity;
import com.ixnolin.video.ui.VideoDetailActivity;

public class SearchBridgeAdapter extends MyItemBridgeAdapter {

    public final SearchActivity activity;

    public SearchBridgeAdapter(SearchActivity context, ObjectAdapter adapter) {
        super(adapter);
        this.activity = context;
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {

                if (item instanceof Vod) {
                    Vod vod = (Vod) item;
                    // The activity's stored context builds and starts the intent, rather than the
                    // clicked view's.
                    Intent intent = new Intent(activity.context, VideoDetailActivity.class);
                    // A null URL list selects the id-based extras; an empty but non-null list
                    // still takes the URL branch.
                    if (vod.getUrls() != null) {
                        intent.putExtra("video_title", vod.getName());
                        intent.putExtra("video_date", vod.getVod_date());
                        // The description is sent under the video_tags key.
                        intent.putExtra("video_tags", vod.getVod_desc());
                        intent.putExtra("video_type", vod.getVod_type());
                        intent.putExtra("video_flag", vod.getFlag());
                        intent.putStringArrayListExtra("video_urls", vod.getUrls());
                    } else {
                        intent.putExtra("video_id", vod.getVod_id());
                        intent.putExtra("media_type", vod.getMediaType());
                    }

                    activity.context.startActivity(intent);
                }
            }
        };
    }
}
