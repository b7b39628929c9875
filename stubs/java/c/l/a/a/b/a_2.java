/*
 * Starts with no plans; playerbase's PlayerConfig registers the system MediaPlayer as plan 0 from
 * the start.
 */
package c.l.a.a.b;

import c.l.a.a.c.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for playerbase's PlayerConfig under its R8 name (not served by any registry): the
 * decoder plans App registers and the id of the default plan. AVPlayer instantiates the plan's
 * player class by reflection; an id without a plan (such as the initial 0) runs AVPlayer's own
 * stand-in device.
 */
public final class a_2 {

    /** Id of the default decoder plan (App: the stored play type; 1 VLC, 2 Exo). */
    public static int a = 0;

    /** Registered decoder plans by id. */
    public static final Map<Integer, b_2> b = new HashMap<>();

    /**
     * Flag App switches on for the library's default network event producer, which the stand-in
     * lacks, so it is only kept.
     */
    public static boolean c;

    /** Play records: AVPlayer asks and saves positions through the record config in q0.dataSource. */
    public static boolean d;

    private a_2() {
    }
}
