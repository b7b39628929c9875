package lib.player.base.core.entity;

/**
 * Stand-in for playerbase's video information holder (not served by any registry). Decoders
 * return one from getVideoInfo(); no caller reads any field of it.
 */
public class VideoInfo {
}
