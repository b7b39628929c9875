package com.kk.taurus.playerbase.render;

/**
 * Stand-in for playerbase's AspectRatio under its readable package (not served by any registry).
 * Every value is a constant of lib.player.base.core.render.AspectRatio, which implements this
 * interface; the constants here are those same enum values, so screens can hold them under this
 * name.
 */
public interface AspectRatio {

    /**
     * Playerbase declares AspectRatio itself as an enum; as an interface here it has no ordinal()
     * and cannot be used in a switch, so callers cast to the lib.player.base.core.render enum to
     * do that.
     */
    AspectRatio AspectRatio_16_9 = lib.player.base.core.render.AspectRatio.AspectRatio_16_9;
    AspectRatio AspectRatio_4_3 = lib.player.base.core.render.AspectRatio.AspectRatio_4_3;
    AspectRatio AspectRatio_FILL_PARENT = lib.player.base.core.render.AspectRatio.AspectRatio_FILL_PARENT;
    AspectRatio AspectRatio_MATCH_PARENT = lib.player.base.core.render.AspectRatio.AspectRatio_MATCH_PARENT;
    AspectRatio AspectRatio_FIT_PARENT = lib.player.base.core.render.AspectRatio.AspectRatio_FIT_PARENT;
    AspectRatio AspectRatio_ORIGIN = lib.player.base.core.render.AspectRatio.AspectRatio_ORIGIN;
}
