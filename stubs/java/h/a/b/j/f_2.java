/** Stand-in for greenDAO's {@code QueryBuilder} (served: org.greenrobot:greendao:3.3.0). */
package h.a.b.j;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/** R8 name of {@link QueryBuilder}: extends it with the short members callers use. */
public class f_2<T> extends QueryBuilder<T> {

    public f_2(AbstractDao<T, ?> dao) {
        super(dao);
    }

    /** {@code where(WhereCondition, WhereCondition...)}. */
    public f_2<T> e(WhereCondition condition, WhereCondition... more) {
        where(condition, more);
        return this;
    }

    /** {@code list()}. */
    public List<T> b() {
        return list();
    }
}
