/*
 * Handles a tap on the left arrow of SubtitleSettingsDialog by lowering the subtitle time offset
 * by 1000 and refreshing the label.
 */
package app.dialog;

import android.view.View;

public class RewindClickListener implements View.OnClickListener {
    public final SubtitleSettingsDialog dialog;

    public RewindClickListener(SubtitleSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.timeOffset -= 1000;
        dialog.updateOffsetText();
    }
}
