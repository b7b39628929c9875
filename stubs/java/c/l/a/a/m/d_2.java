package c.l.a.a.m;

/**
 * Stand-in for a playerbase touch interface under its R8 name (not served by any registry): a
 * gesture cover answers e() true while it does not want touch gestures (EpisodeCover: while its
 * grid is hidden), and BaseVideoView then passes it none.
 */
public interface d_2 {

    boolean e();
}
