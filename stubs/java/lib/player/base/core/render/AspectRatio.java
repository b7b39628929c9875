package lib.player.base.core.render;

/**
 * Stand-in for playerbase's AspectRatio enum (not served by any registry). This enum is the one
 * implementation; com.kk.taurus.playerbase.render.AspectRatio is the interface it implements, and
 * that interface re-exports these constants. The declaration order is relied on: decoders and
 * settings rows map ordinals 0..5 to these six values.
 */
public enum AspectRatio implements com.kk.taurus.playerbase.render.AspectRatio {
    AspectRatio_16_9,
    AspectRatio_4_3,
    AspectRatio_FILL_PARENT,
    AspectRatio_MATCH_PARENT,
    AspectRatio_FIT_PARENT,
    AspectRatio_ORIGIN
}
