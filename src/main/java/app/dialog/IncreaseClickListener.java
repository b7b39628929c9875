/*
 * Handles a tap on the up arrow of SubtitleSettingsDialog by raising the subtitle position one
 * step, capped at 50, and moving the preview.
 */
package app.dialog;

import android.view.View;

public class IncreaseClickListener implements View.OnClickListener {
    public final SubtitleSettingsDialog dialog;

    public IncreaseClickListener(SubtitleSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.positionOffset < 50) {
            dialog.positionOffset++;
            dialog.updateSubtitlePosition();
        }
    }
}
