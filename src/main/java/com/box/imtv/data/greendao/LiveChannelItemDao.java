/*
 * Maps LiveChannelItem objects to rows of the LIVE_CHANNEL_ITEM table through the hooks that
 * greenDAO's AbstractDao calls from its insert, update, load and query paths. Writes go through
 * one of the two bindValues overloads, which fill statement parameters 1 to 15 in column order.
 * Reads go through readEntity and readKey, which take column values from a cursor starting at a
 * given offset. The key is the nullable Long id in the _id column, and updateKeyAfterInsert fills
 * it from the row id after an insert. The ordinals in Properties, the bind indexes and the cursor
 * offsets must all agree.
 */
package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrarel.imlive.bean.LiveChannelItem;

import app.database.greendao.AppDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LiveChannelItemDao extends AbstractDao {

    public static final String TABLENAME = "LIVE_CHANNEL_ITEM";

    /**
     * Properties of entity LiveChannelItem.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is the column's ordinal, so the cursor reads at
         * offset + ordinal and the statement binds at ordinal + 1; reordering one here means
         * changing both bindValues and readEntity together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Tid is a primitive long, so it is bound on every write and read back without an isNull
         * check.
         */
        public final static Property Tid = new Property(1, long.class, "tid", false, "TID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Name_en = new Property(3, String.class, "name_en", false, "NAME_EN");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Key_word = new Property(6, String.class, "key_word", false, "KEY_WORD");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(8, long.class, "time", false, "TIME");
        public final static Property ChannelIndex = new Property(9, int.class, "channelIndex", false, "CHANNEL_INDEX");
        public final static Property GroupIndex = new Property(10, int.class, "groupIndex", false, "GROUP_INDEX");
        public final static Property IsFav = new Property(11, int.class, "isFav", false, "IS_FAV");
        public final static Property ChannelNum = new Property(12, int.class, "channelNum", false, "CHANNEL_NUM");
        public final static Property NoFav = new Property(13, int.class, "noFav", false, "NO_FAV");
        /**
         * Password is the last column, at ordinal 14, so it binds at parameter 15 and is read at
         * offset + 14.
         */
        public final static Property Password = new Property(14, String.class, "password", false, "PASSWORD");
    }

    public LiveChannelItemDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object getKey(Object object) {
        LiveChannelItem entity = (LiveChannelItem) object;
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Object object) {
        // True only when getKey is non-null, which for this table means the entity already carries
        // an id.
        return getKey(object) != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object object) {
        LiveChannelItem entity = (LiveChannelItem) object;
        // Every parameter is reset to NULL before binding; greenDAO reuses statements, so a
        // skipped bind below would otherwise keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so parameter 1 stays NULL; after an insert the row id is
        // written back by updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTid());

        String name = entity.getName();
        // Each nullable String is bound only when it is non-null; a null leaves the parameter
        // NULL, and readEntity maps it back to null through isNull.
        if (name != null) {
            stmt.bindString(3, name);
        }

        String name_en = entity.getName_en();
        if (name_en != null) {
            stmt.bindString(4, name_en);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        String key_word = entity.getKey_word();
        if (key_word != null) {
            stmt.bindString(7, key_word);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        // The primitive fields are always bound, with the int getters widened to long for bindLong
        // and read back with getInt.
        stmt.bindLong(9, entity.getTime());
        stmt.bindLong(10, entity.getChannelIndex());
        stmt.bindLong(11, entity.getGroupIndex());
        stmt.bindLong(12, entity.getIsFav());
        stmt.bindLong(13, entity.getChannelNum());
        stmt.bindLong(14, entity.getNoFav());

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }

    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object object) {
        LiveChannelItem entity = (LiveChannelItem) object;
        // Same binding rules as bindValues(SQLiteStatement), applied through the DatabaseStatement;
        // both methods must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String name_en = entity.getName_en();
        if (name_en != null) {
            stmt.bindString(4, name_en);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        String key_word = entity.getKey_word();
        if (key_word != null) {
            stmt.bindString(7, key_word);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        stmt.bindLong(9, entity.getTime());
        stmt.bindLong(10, entity.getChannelIndex());
        stmt.bindLong(11, entity.getGroupIndex());
        stmt.bindLong(12, entity.getIsFav());
        stmt.bindLong(13, entity.getChannelNum());
        stmt.bindLong(14, entity.getNoFav());

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }

    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Entity field i comes from column offset + i: offset 0 reads columns 0 to 14, and offset
        // 15 reads columns 15 to 29, so a caller can place this entity's columns after others in
        // one row; only the nullable columns are checked with isNull.
        LiveChannelItem entity = new LiveChannelItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // tid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name_en
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logo
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // key_word
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
                cursor.getLong(offset + 8), // time
                cursor.getInt(offset + 9), // channelIndex
                cursor.getInt(offset + 10), // groupIndex
                cursor.getInt(offset + 11), // isFav
                cursor.getInt(offset + 12), // channelNum
                cursor.getInt(offset + 13), // noFav
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // password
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
        LiveChannelItem entity = (LiveChannelItem) object;
        // Stores the insert's row id in the entity and returns it as the key; if insert returns
        // 42, the id becomes 42, getKey returns 42 and hasKey turns true for the same object.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and, like readEntity, maps NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
