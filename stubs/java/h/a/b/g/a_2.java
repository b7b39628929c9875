/** Stand-in for greenDAO's {@code Database} (served: org.greenrobot:greendao:3.3.0). */
package h.a.b.g;

import org.greenrobot.greendao.database.Database;

/**
 * R8 name of greenDAO's {@link Database} interface. The real databases do not implement this
 * name, so it wraps one and hands on the members callers use.
 */
public final class a_2 {

    private final Database db;

    public a_2(Database db) {
        this.db = db;
    }

    /** {@code beginTransaction()}. */
    public void c() {
        db.beginTransaction();
    }

    /** {@code setTransactionSuccessful()}. */
    public void g() {
        db.setTransactionSuccessful();
    }

    /** {@code endTransaction()}. */
    public void b() {
        db.endTransaction();
    }

    /** {@code execSQL(String)}. */
    public void d(String sql) {
        db.execSQL(sql);
    }
}
