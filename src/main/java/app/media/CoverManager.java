/*
 * Lazily creates one shared CoverManager and builds the player's cover layers as a receiver group.
 */
package app.media;

import android.content.Context;

import app.player.cover.LoadingCover;
import app.player.cover.SubtitleCover;

import com.box.imtv.cover.ControllerCover;
import com.box.imtv.cover.EpisodeCover;
import com.box.imtv.cover.GestureCover;
import com.box.imtv.cover.SettingCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * Cover manager
 */
public class CoverManager {

    public static CoverManager instance;

    public static CoverManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (CoverManager.class) {
                if (instance == null) {
                    instance = new CoverManager();
                }
            }
        }
        return instance;
    }

    public ReceiverGroup buildCoverGroup(Context context) {
        // Each call builds a new group of six fresh covers for the given context, each registered
        // under a fixed string key.
        ReceiverGroup coverGroup = new ReceiverGroup(null);
        coverGroup.addReceiver("loading_cover", new LoadingCover(context));
        coverGroup.addReceiver("controller_cover", new ControllerCover(context));
        coverGroup.addReceiver("gesture_cover", new GestureCover(context));
        coverGroup.addReceiver("subtitle_cover", new SubtitleCover(context));
        coverGroup.addReceiver("episode_cover", new EpisodeCover(context));
        coverGroup.addReceiver("setting_cover", new SettingCover(context));

        return coverGroup;
    }
}
