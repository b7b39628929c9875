package c.l.a.a.c;

import com.kk.taurus.playerbase.entity.DataSource;

/** Stand-in for playerbase's DataSource under its R8 name (not served by any registry). */
public class a_2 extends DataSource {

    public a_2() {
    }

    public a_2(String data) {
        super(data);
    }
}
