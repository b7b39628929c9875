/*
 * Adds nothing to FocusState; it is the shared base for highlight implementations.
 */
package c.c.a.overlay.animation.highlight;

public abstract class HighlightBase extends FocusState {
}
