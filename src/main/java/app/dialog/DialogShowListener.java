/*
 * When SubtitleSettingsDialog appears, refreshes its time-offset label and places the preview
 * subtitle at the current position offset, so loaded values show at once.
 */
package app.dialog;

import android.content.DialogInterface;

public class DialogShowListener implements DialogInterface.OnShowListener {
    public final SubtitleSettingsDialog dialog;

    public DialogShowListener(SubtitleSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.updateOffsetText();
        dialog.updateSubtitlePosition();
    }
}
