/** Stand-in for greenDAO's {@code DatabaseStatement} (served: org.greenrobot:greendao:3.3.0). */
package h.a.b.g;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * R8 name of greenDAO's {@link DatabaseStatement} interface. The real statements do not implement
 * this name, so it wraps one and hands on the members callers use.
 */
public final class c_2 {

    private final DatabaseStatement statement;

    public c_2(DatabaseStatement statement) {
        this.statement = statement;
    }

    /** The wrapped statement. */
    public DatabaseStatement unwrap() {
        return statement;
    }

    /** {@code clearBindings()}. */
    public void c() {
        statement.clearBindings();
    }

    /** {@code bindLong(int, long)}. */
    public void b(int index, long value) {
        statement.bindLong(index, value);
    }

    /** {@code bindString(int, String)}. */
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    /** {@code getRawStatement()}. */
    public Object d() {
        return statement.getRawStatement();
    }
}
