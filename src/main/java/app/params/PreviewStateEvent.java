/*
 * Keeps the code as start, and the isFull flag is not stored.
 */
package app.params;

public class PreviewStateEvent {

    public int start;

    public PreviewStateEvent(int code, boolean isFull) {
        this.start = code;
    }
}
