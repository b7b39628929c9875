/*
 * Maps PaletteValue objects, each a URL key with two int colour values, to rows of the
 * PALETTE_VALUE table for greenDAO. Because the URL string is the primary key, the row id from an
 * insert is not written back. The bindValues overloads fill parameters 1 to 3, and readEntity
 * reads the same three columns from the cursor offset.
 */
package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.imtv.bean.PaletteValue;

import app.database.greendao.AppDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PaletteValueDao extends AbstractDao {

    public static final String TABLENAME = "PALETTE_VALUE";

    /**
     * Properties of entity PaletteValue.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The URL column is the primary key, and a null url makes getKey return null and hasKey
         * false.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property MostDarkRgb = new Property(1, int.class, "mostDarkRgb", false, "MOST_DARK_RGB");
        public final static Property SecondDarkRgb = new Property(2, int.class, "secondDarkRgb", false, "SECOND_DARK_RGB");
    }

    public PaletteValueDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object getKey(Object object) {
        PaletteValue entity = (PaletteValue) object;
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
        PaletteValue entity = (PaletteValue) object;
        // Clearing first means a null url leaves parameter 1 NULL rather than the value bound for
        // the previous entity.
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        // The int RGB values widen to long for bindLong and come back through getInt with their
        // sign kept; an int of -16777216 is stored as that long and read back unchanged.
        stmt.bindLong(2, entity.getMostDarkRgb());
        stmt.bindLong(3, entity.getSecondDarkRgb());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object object) {
        PaletteValue entity = (PaletteValue) object;
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        stmt.bindLong(2, entity.getMostDarkRgb());
        stmt.bindLong(3, entity.getSecondDarkRgb());
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        PaletteValue entity = new PaletteValue( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
                cursor.getInt(offset + 1), // mostDarkRgb
                cursor.getInt(offset + 2) // secondDarkRgb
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
        PaletteValue entity = (PaletteValue) object;
        // The key is the URL, so the row id from the insert is ignored and the entity's URL is
        // returned unchanged.
        return entity.getUrl();
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Returns the URL string, or null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
