/*
 * Handles a tap on the down arrow of SubtitleSettingsDialog by lowering its subtitle position one
 * step, never below 0, and moving the preview.
 */
package app.dialog;

import android.view.View;

public class DecreaseClickListener implements View.OnClickListener {
    public final SubtitleSettingsDialog dialog;

    public DecreaseClickListener(SubtitleSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.positionOffset > 0) {
            dialog.positionOffset--;
            dialog.updateSubtitlePosition();
        }
    }
}
