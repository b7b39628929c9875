/*
 * Maps LiveFavorite objects to rows of the LIVE_FAVORITE table for greenDAO's AbstractDao, with
 * the same channel fields as LiveChannelItemDao but no password column. The key is the primitive
 * long tid, stored in the _id column, so there are 13 columns at ordinals 0 to 12, bound at
 * parameters 1 to 13. Writes go through the two bindValues overloads, and reads go through
 * readEntity and readKey from a cursor offset. After an insert, updateKeyAfterInsert writes the
 * row id back into tid.
 */
package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrarel.imlive.bean.LiveFavorite;

import app.database.greendao.AppDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LiveFavoriteDao extends AbstractDao {

    public static final String TABLENAME = "LIVE_FAVORITE";

    /**
     * Properties of entity LiveFavorite.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Tid doubles as the primary key in the _id column; as a primitive long it can never be
         * null, so it is bound on every write, even as 0 when it was never set.
         */
        public final static Property Tid = new Property(0, long.class, "tid", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Name_en = new Property(2, String.class, "name_en", false, "NAME_EN");
        public final static Property Logo = new Property(3, String.class, "logo", false, "LOGO");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Key_word = new Property(5, String.class, "key_word", false, "KEY_WORD");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
        public final static Property ChannelIndex = new Property(8, int.class, "channelIndex", false, "CHANNEL_INDEX");
        public final static Property GroupIndex = new Property(9, int.class, "groupIndex", false, "GROUP_INDEX");
        public final static Property IsFav = new Property(10, int.class, "isFav", false, "IS_FAV");
        public final static Property ChannelNum = new Property(11, int.class, "channelNum", false, "CHANNEL_NUM");
        public final static Property NoFav = new Property(12, int.class, "noFav", false, "NO_FAV");
    }

    public LiveFavoriteDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object getKey(Object object) {
        LiveFavorite entity = (LiveFavorite) object;
        // The primitive tid is boxed, so the result is null only when the entity itself is null.
        return entity != null ? entity.getTid() : null;
    }

    @Override
    public boolean hasKey(Object object) {
        // Because of that, this returns true for every non-null entity, including one whose tid is
        // 0.
        return getKey(object) != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object object) {
        LiveFavorite entity = (LiveFavorite) object;
        // Resets all parameters to NULL so that a skipped string bind cannot carry over a value
        // from the previously bound entity on a reused statement.
        stmt.clearBindings();

        // The key is bound unconditionally at parameter 1; unlike LiveChannelItemDao's nullable
        // id, there is no NULL case.
        stmt.bindLong(1, entity.getTid());

        String name = entity.getName();
        // Nullable strings are bound only when non-null; a null stays NULL in the row and is read
        // back as null.
        if (name != null) {
            stmt.bindString(2, name);
        }

        String name_en = entity.getName_en();
        if (name_en != null) {
            stmt.bindString(3, name_en);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String key_word = entity.getKey_word();
        if (key_word != null) {
            stmt.bindString(6, key_word);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
        // Parameters 8 to 13 are primitives and always bound, with int getters widened to long.
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getChannelIndex());
        stmt.bindLong(10, entity.getGroupIndex());
        stmt.bindLong(11, entity.getIsFav());
        stmt.bindLong(12, entity.getChannelNum());
        stmt.bindLong(13, entity.getNoFav());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object object) {
        LiveFavorite entity = (LiveFavorite) object;
        // Mirrors bindValues(SQLiteStatement) parameter for parameter; any change to one must be copied to the other.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getTid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String name_en = entity.getName_en();
        if (name_en != null) {
            stmt.bindString(3, name_en);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String key_word = entity.getKey_word();
        if (key_word != null) {
            stmt.bindString(6, key_word);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getChannelIndex());
        stmt.bindLong(10, entity.getGroupIndex());
        stmt.bindLong(11, entity.getIsFav());
        stmt.bindLong(12, entity.getChannelNum());
        stmt.bindLong(13, entity.getNoFav());
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Field i is read from column offset + i; at offset 0, tid comes from column 0 and noFav
        // from column 12, and only the string columns are checked with isNull.
        LiveFavorite entity = new LiveFavorite( //
                cursor.getLong(offset + 0), // tid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name_en
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // key_word
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
                cursor.getLong(offset + 7), // time
                cursor.getInt(offset + 8), // channelIndex
                cursor.getInt(offset + 9), // groupIndex
                cursor.getInt(offset + 10), // isFav
                cursor.getInt(offset + 11), // channelNum
                cursor.getInt(offset + 12) // noFav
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
        LiveFavorite entity = (LiveFavorite) object;
        // Overwrites tid with the row id returned by the insert and hands the same value back as
        // the key.
        entity.setTid(rowId);
        return rowId;
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Uses getLong with no isNull check, so the result is always a non-null boxed Long.
        return cursor.getLong(offset + 0);
    }

}
