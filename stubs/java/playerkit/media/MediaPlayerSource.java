package playerkit.media;

/**
 * Stand-in for playerbase's player as a subtitle view sees it (not served by any registry): the
 * playback position the subtitle text follows. BaseVideoView is one.
 */
public interface MediaPlayerSource {

    int getCurrentPosition();
}
