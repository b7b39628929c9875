/*
 * Handles a tap on the right arrow of SubtitleSettingsDialog by raising the subtitle time offset
 * by 1000 and refreshing the label.
 */
package app.dialog;

import android.view.View;

public class ForwardClickListener implements View.OnClickListener {
    public final SubtitleSettingsDialog dialog;

    public ForwardClickListener(SubtitleSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.timeOffset += 1000;
        dialog.updateOffsetText();
    }
}
