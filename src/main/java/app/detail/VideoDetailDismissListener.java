/*
 * When the dialog is dismissed, reloads the SRT subtitle overlay from the activity's data source,
 * so the overlay reflects whatever that source holds once the dialog closes.
 */
package app.detail;

import android.content.DialogInterface;

import com.ixnolin.video.ui.VideoDetailActivity;

public class VideoDetailDismissListener implements DialogInterface.OnDismissListener {
    public final VideoDetailActivity.Holder holder;

    public VideoDetailDismissListener(VideoDetailActivity.Holder holder1) {
        this.holder = holder1;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.activity.subtitleCover.updateSrtSubtitle(holder.activity.dataSource.getData());
    }
}
