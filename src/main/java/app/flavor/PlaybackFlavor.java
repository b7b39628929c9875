/*
 * Flavor subtype that overrides isPlayback to answer true.
 */
package app.flavor;

public class PlaybackFlavor extends Flavor {
    @Override
    public boolean isPlayback() {
        return true;
    }

}
