package c.l.a.a.i;

/**
 * Stand-in for a playerbase play-record type under its R8 name (not served by any registry): only
 * the type of q0.dataCallback, which App sets to null; nothing calls it, so it declares no method.
 */
public interface a_2 {
}
