/** Stand-in for greenDAO's {@code AbstractDao} (served: org.greenrobot:greendao:3.3.0). */
package h.a.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.TableStatements;

import h.a.b.g.c_2;

/**
 * R8 name of {@link AbstractDao}: extends it. Generated DAOs written against the short names
 * implement {@link #h}, {@link #l}, {@link #c}, {@link #d}, {@link #p}, {@link #q} and {@link #u};
 * the library's abstract methods hand on to them. The public fields are the library's protected
 * ones under their short names, for code that runs a DAO's update loop itself.
 */
public abstract class a_2<T, K> extends AbstractDao<T, K> {

    /** db. */
    public final h.a.b.g.a_2 b;
    /** isStandardSQLite. */
    public final boolean c_4;
    /** identityScope (null without one). */
    public final h.a.b.h.a_2 d;
    /** statements. */
    public final Statements f;

    public a_2(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
        b = new h.a.b.g.a_2(db);
        c_4 = isStandardSQLite;
        d = identityScope != null ? new h.a.b.h.a_2(identityScope) : null;
        f = new Statements(statements);
    }

    /** getKey. */
    public abstract K h(T entity);

    /** isEntityUpdateable. */
    public abstract boolean l();

    /** bindValues(SQLiteStatement, T). */
    public abstract void c(SQLiteStatement stmt, T entity);

    /** bindValues(DatabaseStatement, T). */
    public abstract void d(c_2 stmt, T entity);

    /** readEntity(Cursor, int). */
    public abstract T p(Cursor cursor, int offset);

    /** readKey(Cursor, int). */
    public abstract K q(Cursor cursor, int offset);

    /** updateKeyAfterInsert(T, long). */
    public abstract K u(T entity, long rowId);

    /** {@code deleteAll()}. */
    public void e() {
        deleteAll();
    }

    /** {@code insertOrReplaceInTx(Iterable)}. */
    public void k(Iterable<T> entities) {
        insertOrReplaceInTx(entities);
    }

    /** {@code updateInsideSynchronized(T, SQLiteStatement, boolean)}. */
    public void s(T entity, SQLiteStatement stmt, boolean lock) {
        updateInsideSynchronized(entity, stmt, lock);
    }

    /** {@code updateInsideSynchronized(T, DatabaseStatement, boolean)}. */
    public void t(T entity, c_2 stmt, boolean lock) {
        updateInsideSynchronized(entity, stmt.unwrap(), lock);
    }

    @Override
    protected K getKey(T entity) {
        return h(entity);
    }

    @Override
    protected boolean hasKey(T entity) {
        return h(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return l();
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        c(stmt, entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        d(new c_2(stmt), entity);
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        return p(cursor, offset);
    }

    @Override
    protected K readKey(Cursor cursor, int offset) {
        return q(cursor, offset);
    }

    /**
     * Refreshing an entity in place is not part of the short-named DAOs (their generated code has
     * no such method), so {@code refresh} is not available on them.
     */
    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by " + getClass().getSimpleName());
    }

    @Override
    protected K updateKeyAfterInsert(T entity, long rowId) {
        return u(entity, rowId);
    }

    /** The table's statements as callers use them (TableStatements). */
    public static final class Statements {

        private final TableStatements statements;

        Statements(TableStatements statements) {
            this.statements = statements;
        }

        /** {@code getUpdateStatement()}. */
        public c_2 b() {
            return new c_2(statements.getUpdateStatement());
        }
    }
}
