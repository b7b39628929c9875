package c.l.a.a.c;

/**
 * Stand-in for playerbase's DecoderPlan under its R8 name (not served by any registry): a plan id
 * and the class name of the BaseInternalPlayer that AVPlayer instantiates for it.
 */
public class b_2 {

    private final int id;
    private final String className;
    private final String desc;

    public b_2(int id, String className, String desc) {
        this.id = id;
        this.className = className;
        this.desc = desc;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public String toString() {
        return id + ":" + desc;
    }
}
