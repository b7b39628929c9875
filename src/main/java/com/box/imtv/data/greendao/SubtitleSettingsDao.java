/*
 * Maps SubtitleSettings objects, each a URL key with two int offsets, to rows of the
 * SUBTITLE_SETTINGS table for greenDAO. Because the key is the URL string, an insert leaves the
 * entity's key unchanged. The bindValues overloads write three parameters, and readEntity reads
 * the same three columns from the cursor offset.
 */
package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.imtv.bean.SubtitleSettings;

import app.database.greendao.AppDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubtitleSettingsDao extends AbstractDao {
    public static final String TABLENAME = "SUBTITLE_SETTINGS";

    /**
     * Properties of entity SubtitleSettings.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The URL column is the primary key, and a null url makes getKey return null and hasKey
         * false.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property TimeOffset = new Property(1, int.class, "timeOffset", false, "TIME_OFFSET");
        public final static Property PositionOffset = new Property(2, int.class, "positionOffset", false, "POSITION_OFFSET");
    }

    public SubtitleSettingsDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object getKey(Object object) {
        SubtitleSettings entity = (SubtitleSettings) object;
        return entity != null ? entity.getUrl() : null;
    }

    @Override
    public boolean hasKey(Object object) {
        return getKey(object) != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object object) {
        SubtitleSettings entity = (SubtitleSettings) object;
        // Clearing first keeps a null url as NULL instead of the value bound for the previous
        // entity on a reused statement.
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        // The int offsets widen to long and keep their sign; -500 is stored as -500 and read back
        // by getInt as -500.
        stmt.bindLong(2, entity.getTimeOffset());
        stmt.bindLong(3, entity.getPositionOffset());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object object) {
        SubtitleSettings entity = (SubtitleSettings) object;
        // Binds the same values in the same order as the SQLiteStatement overload, so the two must
        // stay in step.
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        stmt.bindLong(2, entity.getTimeOffset());
        stmt.bindLong(3, entity.getPositionOffset());
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        SubtitleSettings entity = new SubtitleSettings( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
                cursor.getInt(offset + 1), // timeOffset
                cursor.getInt(offset + 2) // positionOffset
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Object object, int offset) {
        // Refreshing an entity in place is not supported for this table, so refresh throws.
        throw new UnsupportedOperationException("refresh is not supported by " + getClass().getSimpleName());
    }

    @Override
    public Object updateKeyAfterInsert(Object object, long rowId) {
        SubtitleSettings entity = (SubtitleSettings) object;
        // The insert's row id is ignored and the entity's URL is returned as the key.
        return entity.getUrl();
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Returns the URL string, or null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
