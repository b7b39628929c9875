package c.c.a.overlay.animation.highlight;

/**
 * This class is the base class which holds all values for a specific view and also a
 * few parameters for animating.
 */
public abstract class FocusState {
    //pending action
    public boolean resizePending = true;
    /**
     * Both flags start true, so the first animation hides and resizes once.
     */
    public boolean hidePending = true;
    //action done values
    public int width;
    public int height;
}
