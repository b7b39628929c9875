package c.l.a.a.a;

import android.content.Context;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.entity.DataSource;

import lib.common.app.context.AppContextHolder;
import lib.player.base.core.render.AspectRatio;

/**
 * Stand-in for playerbase's RelationAssist under its R8 name (not served by any registry): a
 * player that is not a view. b is its AVPlayer (decoder plan by PlayerConfig, or the stand-in
 * device), r the handler for covers' receiver events, g(ratio) sets the aspect ratio, f() clears
 * the decoder's state before a replay, a(msec) replays the current source from msec.
 */
public class e_2 implements a_2 {

    public final AVPlayer b;
    public c_2 r;
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;

    public e_2(Context context) {
        // RelationAssist also builds a container view for covers and the render; this stub makes
        // only the player.
        AppContextHolder.attach(context);
        b = new AVPlayer();
    }

    /** An assist over the player a video view already holds, so that its choices act on what plays. */
    public e_2(AVPlayer player) {
        // Playerbase's RelationAssist has no constructor taking a player; it always makes its own.
        b = player;
    }

    public void g(com.kk.taurus.playerbase.render.AspectRatio ratio) {
        aspectRatio = (AspectRatio) ratio;
        b.setVideoScale(aspectRatio);
    }

    /** The current aspect ratio's position in the AspectRatio declaration order (0..5). */
    public int getAspectRatio() {
        return aspectRatio.ordinal();
    }

    /** Resets the decoder (used after a decoder switch, before replaying). */
    public void f() {
        b.reset();
    }

    @Override
    public void a(int msec) {
        DataSource dataSource = b.getDataSource();
        if (dataSource != null) {
            b.setDataSource(dataSource);
            b.start(msec);
        }
    }

    @Override
    public void pause() {
        b.pause();
    }

    @Override
    public void resume() {
        b.resume();
    }

    @Override
    public void seekTo(int msec) {
        b.seekTo(msec);
    }

    @Override
    public void stop() {
        b.stop();
    }

    @Override
    public int getCurrentPosition() {
        return b.getCurrentPosition();
    }
}
