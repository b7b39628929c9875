/*
 * Shows tabs held back in channelMap. Under the isGarraRel flavor, the first long click that finds
 * any non-null entry appends them all to tabAdapter and sets channelsLoaded, so later long clicks
 * skip this step. Returning false leaves the long click unconsumed.
 */
package app.detail;

import android.view.View;

import app.flavor.Flavors;

import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.ui.IMActivity;

import java.util.Map;

public class VideoLongClickListener implements View.OnLongClickListener {
    public final IMActivity activity;

    public VideoLongClickListener(IMActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("java:S3776")
    @Override
    public boolean onLongClick(View v) {
        if (Flavors.getInstance().isGarraRel() && !activity.channelsLoaded) {
            boolean hasChannels = false;
            for (Map.Entry<String, VideoBean> entry : activity.channelMap.entrySet()) {
                if (entry.getValue() != null) {
                    activity.tabAdapter.add(entry.getValue());
                    hasChannels = true;
                }
            }

            // If the map is empty or holds only nulls, channelsLoaded stays false and the next
            // long click tries again.
            if (hasChannels) {
                activity.channelsLoaded = true;
            }
        }
        return false;
    }
}
