package app.flavor;

/**
 * Base variant. Calling isPlayback throws a NullPointerException unless a subclass overrides it.
 */
public class Flavor {
    public boolean isPlayback() {
        throw null;
    }

    /**
     * All four tiers below share one check, so they are true together only for StandardFlavor and
     * its subclasses.
     */
    public boolean isPro() {
        return this instanceof StandardFlavor;
    }

    public boolean isFull() {
        return this instanceof StandardFlavor;
    }

    public boolean isLite() {
        return this instanceof StandardFlavor;
    }

    public boolean isStandard() {
        return this instanceof StandardFlavor;
    }

    /**
     * Whether the app follows its own language setting (LocaleHelper) instead of the system
     * locale. No shown flavor does.
     */
    public boolean isCustomLocale() {
        return false;
    }

    /**
     * Whether the floating scroll-text ad runs over the screens. No shown flavor shows it.
     */
    public boolean supportsOverlayAd() {
        return false;
    }

    /**
     * Whether leaving the app shows the exit ad dialog. No shown flavor shows it.
     */
    public boolean showsExitAd() {
        return false;
    }

    /**
     * Whether the search key opens the search screens. Every shown flavor has them.
     */
    public boolean supportsSearch() {
        return true;
    }

    /**
     * Whether subtitles loaded from outside the stream are offered. No shown flavor offers them.
     */
    public boolean isExternalSubtitleEnabled() {
        return false;
    }

}
