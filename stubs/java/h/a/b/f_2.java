/** Stand-in for greenDAO's {@code Property} (served: org.greenrobot:greendao:3.3.0). */
package h.a.b;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/** R8 name of {@link Property}: extends it with the short members callers use. */
public class f_2 extends Property {

    public f_2(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }

    /** {@code eq(Object)}. */
    public WhereCondition a(Object value) {
        return eq(value);
    }
}
