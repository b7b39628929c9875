package app.keyboard.softkey;

/**
 * Declares no methods, so implementers take on no obligations.
 */
public interface KeyboardListener {
}
