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

}
