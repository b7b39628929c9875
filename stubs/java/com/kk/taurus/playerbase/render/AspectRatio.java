package com.kk.taurus.playerbase.render;

/**
 * Stand-in for playerbase's AspectRatio under its readable package (not served by any registry).
 * Only a type here: every value is a constant of lib.player.base.core.render.AspectRatio, which
 * implements this interface through c.l.a.a.j.a_2, so screens can hold the short-named constants
 * under this name.
 */
public interface AspectRatio {
}
