package playerkit.extension;

/**
 * Stand-in for playerbase's timed-text listener (not served by any registry): what screens hand to
 * BaseVideoView.setOnTimedTextListener (the app's SubtitleCover). The decoders here (VLC draws its
 * own subtitles, the stand-in device has none) deliver no timed text, so it declares no callback.
 */
public interface SubtitleHost {
}
