package app.crash;

/**
 * Called on any change with a state and an index value.
 */
public interface ChangeListener {

    // Any Change Notify
    void onChanged(int state, int index);
}
