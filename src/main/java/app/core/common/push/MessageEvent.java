/*
 * Immutable event value. The two-argument constructor delegates to the three-argument one with
 * extra set to null, so events without a second string always carry null there.
 */
package app.core.common.push;

/**
 * EventBus message: a code with one payload (for example a pushed search text, or the page line
 * of a grid) and, for field selections, a second string.
 */
public class MessageEvent {

    public final int code;
    public final Object data;
    public final String extra;

    public MessageEvent(int code, Object data) {
        this(code, data, null);
    }

    public MessageEvent(int code, Object data, String extra) {
        this.code = code;
        this.data = data;
        this.extra = extra;
    }
}
