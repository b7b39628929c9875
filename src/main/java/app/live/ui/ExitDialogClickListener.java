/*
 * On click, closes whichever of TvLiveActivity's channel list and settings panel is open, then
 * shows a ConfirmDialog. Confirming finishes the activity; cancelling does nothing.
 */
package app.live.ui;

import android.view.View;

import app.dialog.ConfirmDialog;
import com.garrarel.imlive.activity.TvLiveActivity;

public class ExitDialogClickListener implements View.OnClickListener {

    public final TvLiveActivity activity;

    public ExitDialogClickListener(TvLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Panels are closed first so the dialog never appears over an open side panel.
        if (activity.isChannelListShowing()) {
            activity.animateChannelList(false);
        }
        if (activity.isSettingPanelShowing()) {
            activity.animateSettingPanel(false);
        }

        ConfirmDialog dialog = new ConfirmDialog(activity.context);
        dialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                activity.finish();
            }

            @Override
            public void onCancel() {

            }
        };
        dialog.show();
    }
}
