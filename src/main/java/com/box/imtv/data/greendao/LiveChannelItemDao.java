package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrarel.imlive.bean.LiveChannelItem;

import h.a.b.a_2;
import h.a.b.f_2;
import h.a.b.g.c_2;

import app.database.greendao.AppDaoSession;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps LiveChannelItem rows in LIVE_CHANNEL_ITEM; every bind and cursor read below uses the same
 * column order as Properties.
 */
public class LiveChannelItemDao extends a_2 {

    public static final String TABLENAME = "LIVE_CHANNEL_ITEM";

    /**
     * Properties of entity LiveChannelItem.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each f_2 is the column's ordinal, so the cursor reads at offset +
         * ordinal and the statement binds at ordinal + 1; reordering one here means changing c, d
         * and p together.
         */
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public final static f_2 Tid = new f_2(1, long.class, "tid", false, "TID");
        public final static f_2 Name = new f_2(2, String.class, "name", false, "NAME");
        public final static f_2 Name_en = new f_2(3, String.class, "name_en", false, "NAME_EN");
        public final static f_2 Logo = new f_2(4, String.class, "logo", false, "LOGO");
        public final static f_2 Url = new f_2(5, String.class, "url", false, "URL");
        public final static f_2 Key_word = new f_2(6, String.class, "key_word", false, "KEY_WORD");
        public final static f_2 Type = new f_2(7, String.class, "type", false, "TYPE");
        public final static f_2 Time = new f_2(8, long.class, "time", false, "TIME");
        public final static f_2 ChannelIndex = new f_2(9, int.class, "channelIndex", false, "CHANNEL_INDEX");
        public final static f_2 GroupIndex = new f_2(10, int.class, "groupIndex", false, "GROUP_INDEX");
        public final static f_2 IsFav = new f_2(11, int.class, "isFav", false, "IS_FAV");
        public final static f_2 ChannelNum = new f_2(12, int.class, "channelNum", false, "CHANNEL_NUM");
        public final static f_2 NoFav = new f_2(13, int.class, "noFav", false, "NO_FAV");
        public final static f_2 Password = new f_2(14, String.class, "password", false, "PASSWORD");
    }

    public LiveChannelItemDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object h(Object object) {
        LiveChannelItem entity = (LiveChannelItem) object;
        // Returns null both for a null entity and for an entity whose boxed id is still unset.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public final boolean l() {
        return true;
    }

    @Override
    public void c(SQLiteStatement stmt, Object object) {
        LiveChannelItem entity = (LiveChannelItem) object;
        // Clears bindings first so a statement reused from an earlier row does not keep its values
        // where this entity has nulls.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite stores NULL in _id and assigns a new
        // rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields (tid, time, the int indexes and flags) are always bound, so a default
        // value of 0 is stored as 0, never as NULL.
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
        // The int getters widen to long for bindLong without loss.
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
    public void d(c_2 stmt, Object object) {
        LiveChannelItem entity = (LiveChannelItem) object;
        // Same binding rules as c, applied through the c_2 statement wrapper; both methods must
        // stay in step.
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.b(1, id);
        }
        stmt.b(2, entity.getTid());

        String name = entity.getName();
        if (name != null) {
            stmt.a(3, name);
        }

        String name_en = entity.getName_en();
        if (name_en != null) {
            stmt.a(4, name_en);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.a(5, logo);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.a(6, url);
        }

        String key_word = entity.getKey_word();
        if (key_word != null) {
            stmt.a(7, key_word);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.a(8, type);
        }
        stmt.b(9, entity.getTime());
        stmt.b(10, entity.getChannelIndex());
        stmt.b(11, entity.getGroupIndex());
        stmt.b(12, entity.getIsFav());
        stmt.b(13, entity.getChannelNum());
        stmt.b(14, entity.getNoFav());

        String password = entity.getPassword();
        if (password != null) {
            stmt.a(15, password);
        }

    }

    @Override
    public Object p(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading; primitive columns are read
        // directly, and a NULL there would come back as 0.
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
    public Object u(Object object, long rowId) {
        LiveChannelItem entity = (LiveChannelItem) object;
        // Writes the rowid SQLite assigned back into the entity, so an insert with a null id
        // leaves the object holding its new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        // Reads only the key column, so a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
