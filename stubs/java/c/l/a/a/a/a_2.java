/*
 * Declares six of the many operations of playerbase's AssistPlay.
 */
package c.l.a.a.a;

/**
 * Stand-in for playerbase's AssistPlay under its R8 name (not served by any registry): the player
 * operations an OnAssistPlayEventHandler (c_2) carries out for covers. RelationAssist (e_2) is one.
 */
public interface a_2 {

    void pause();

    void resume();

    void seekTo(int msec);

    void stop();

    int getCurrentPosition();

    /** Plays the current source again from msec. */
    void a(int msec);
}
