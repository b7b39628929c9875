package app.keyboard.softkey;

/**
 * Told by the on-screen keyboard (SkbContainer) when a key is committed, by OK/Enter or a tap.
 */
public interface KeyboardListener {
    void onCommitText(SoftKey key);
}
