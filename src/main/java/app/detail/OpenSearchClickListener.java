/*
 * Launches SearchActivity from MoreVideoActivity with the isCR extra set to false; nothing else is
 * passed, and the current activity is not finished.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import com.ixnolin.video.ui.MoreVideoActivity;
import com.ixnolin.video.ui.SearchActivity;

public class OpenSearchClickListener implements View.OnClickListener {
    public final MoreVideoActivity activity;

    public OpenSearchClickListener(MoreVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("isCR", false);
        activity.startActivity(intent);
    }
}
