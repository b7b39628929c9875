package c.l.a.a.l.l;

/**
 * Stand-in for a subtitle style of playerbase's subtitle parser under its R8 name (not served by
 * any registry): a named style made from a base style. The only caller (StringBuilders) builds
 * one from an id and a parent, so the style carries its id and the parent it derives from.
 */
public class a_2 {

    public final String id;
    public final a_2 parent;

    public a_2(String id, a_2 parent) {
        this.id = id;
        this.parent = parent;
    }
}
