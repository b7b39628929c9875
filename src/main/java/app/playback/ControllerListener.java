/*
 * Reacts to the playback controller's setting button. It hides the controller, closes the channel
 * list at once if it is showing, and shows the playback setting cover when one exists. The setting
 * entry is always reported as enabled, and dismissing it does nothing.
 */
package app.playback;

import com.box.imtv.cover.ControllerCover;
import com.box.imtv.cover.PlaybackSettingCover;
import com.tv.playback.ui.TVPlayBackActivity;

public class ControllerListener implements ControllerCover.OnControllerListener {

    public final TVPlayBackActivity activity;

    public ControllerListener(TVPlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isSettingEnabled() {
        return true;
    }

    @Override
    public void onSettingClick() {
        activity.controllerCover.setControllerState(false);
        if (activity.isListVisible()) {
            TVPlayBackActivity.hideListNow(activity);
        }
        PlaybackSettingCover cover = activity.playbackSettingCover;
        if (cover != null) {
            cover.setCoverVisible(true);
        }
    }

    @Override
    public void onSettingDismiss() {
    }
}
