package c.l.a.a.d;

/**
 * Stand-in for playerbase's OnErrorEventListener under its R8 name (not served by any registry).
 * Callers only keep lists of this type and never call it, so it declares no method.
 */
public interface i {
}
