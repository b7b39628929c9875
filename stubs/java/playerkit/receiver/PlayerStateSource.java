package playerkit.receiver;

/**
 * Stand-in for playerbase's player state getter as covers see it (not served by any registry):
 * the host's current state (-2..6, see BaseInternalPlayer) and whether it is buffering.
 */
public interface PlayerStateSource {

    int getState();

    boolean isBuffering();
}
