package c.i.d;

/**
 * Stand-in for ZXing's WriterException under its R8 name; carries the real exception as cause.
 */
public final class q extends Exception {

    public q(Throwable cause) {
        super(cause);
    }
}
