package app.media;

import android.content.Context;

import app.player.cover.LoadingCover;
import app.player.cover.SubtitleCover;
import c.l.a.a.h.m;

import com.box.imtv.cover.ControllerCover;
import com.box.imtv.cover.EpisodeCover;
import com.box.imtv.cover.GestureCover;
import com.box.imtv.cover.SettingCover;

/**
 * Cover manager
 */
public class CoverManager {

    public static CoverManager instance;

    /**
     * Lazily created on first use; the class lock guards creation.
     */
    public static CoverManager getInstance() {
        if (instance == null) {
            synchronized (CoverManager.class) {
                if (instance == null) {
                    instance = new CoverManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds new covers bound to the given context on every call, each stored under its string
     * key.
     */
    public m buildCoverGroup(Context context) {
        m coverGroup = new m(null);
        coverGroup.d("loading_cover", new LoadingCover(context));
        coverGroup.d("controller_cover", new ControllerCover(context));
        coverGroup.d("gesture_cover", new GestureCover(context));
        coverGroup.d("subtitle_cover", new SubtitleCover(context));
        coverGroup.d("episode_cover", new EpisodeCover(context));
        coverGroup.d("setting_cover", new SettingCover(context));

        return coverGroup;
    }
}
