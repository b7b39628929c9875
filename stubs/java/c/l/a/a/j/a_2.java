package c.l.a.a.j;

import com.kk.taurus.playerbase.render.AspectRatio;

/**
 * Stand-in for playerbase's AspectRatio under its R8 name (not served by any registry). The
 * constants are those of the one enum, lib.player.base.core.render.AspectRatio.
 */
public interface a_2 extends AspectRatio {

    a_2 AspectRatio_16_9 = lib.player.base.core.render.AspectRatio.AspectRatio_16_9;
    a_2 AspectRatio_4_3 = lib.player.base.core.render.AspectRatio.AspectRatio_4_3;
    a_2 AspectRatio_FILL_PARENT = lib.player.base.core.render.AspectRatio.AspectRatio_FILL_PARENT;
    a_2 AspectRatio_MATCH_PARENT = lib.player.base.core.render.AspectRatio.AspectRatio_MATCH_PARENT;
    a_2 AspectRatio_FIT_PARENT = lib.player.base.core.render.AspectRatio.AspectRatio_FIT_PARENT;
    a_2 AspectRatio_ORIGIN = lib.player.base.core.render.AspectRatio.AspectRatio_ORIGIN;
}
