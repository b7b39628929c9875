package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrarel.imlive.bean.LiveFavorite;

import h.a.b.a_2;
import h.a.b.f_2;
import h.a.b.g.c_2;

import app.database.greendao.AppDaoSession;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps LiveFavorite rows in LIVE_FAVORITE, keyed by tid, which is stored in the _id column.
 */
public class LiveFavoriteDao extends a_2 {

    public static final String TABLENAME = "LIVE_FAVORITE";

    /**
     * Properties of entity LiveFavorite.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * tid is a primitive long, so the key column always holds a value; an entity that never
         * had it set is stored under key 0.
         */
        public final static f_2 Tid = new f_2(0, long.class, "tid", true, "_id");
        public final static f_2 Name = new f_2(1, String.class, "name", false, "NAME");
        public final static f_2 Name_en = new f_2(2, String.class, "name_en", false, "NAME_EN");
        public final static f_2 Logo = new f_2(3, String.class, "logo", false, "LOGO");
        public final static f_2 Url = new f_2(4, String.class, "url", false, "URL");
        public final static f_2 Key_word = new f_2(5, String.class, "key_word", false, "KEY_WORD");
        public final static f_2 Type = new f_2(6, String.class, "type", false, "TYPE");
        public final static f_2 Time = new f_2(7, long.class, "time", false, "TIME");
        public final static f_2 ChannelIndex = new f_2(8, int.class, "channelIndex", false, "CHANNEL_INDEX");
        public final static f_2 GroupIndex = new f_2(9, int.class, "groupIndex", false, "GROUP_INDEX");
        public final static f_2 IsFav = new f_2(10, int.class, "isFav", false, "IS_FAV");
        public final static f_2 ChannelNum = new f_2(11, int.class, "channelNum", false, "CHANNEL_NUM");
        public final static f_2 NoFav = new f_2(12, int.class, "noFav", false, "NO_FAV");
    }

    public LiveFavoriteDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object h(Object object) {
        LiveFavorite entity = (LiveFavorite) object;
        // Autoboxes the primitive tid, so a non-null entity never yields a null key.
        return entity != null ? entity.getTid() : null;
    }

    @Override
    public final boolean l() {
        return true;
    }

    @Override
    public void c(SQLiteStatement stmt, Object object) {
        LiveFavorite entity = (LiveFavorite) object;
        stmt.clearBindings();

        // The key is always bound, so the caller chooses the rowid on insert instead of SQLite
        // assigning one.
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
        // Unlike LiveChannelItem there is no password column; parameters stop at 13.
        stmt.bindLong(13, entity.getNoFav());
    }

    @Override
    public void d(c_2 stmt, Object object) {
        LiveFavorite entity = (LiveFavorite) object;
        // Mirrors c parameter for parameter; any change to one must be copied to the other.
        stmt.c();

        stmt.b(1, entity.getTid());

        String name = entity.getName();
        if (name != null) {
            stmt.a(2, name);
        }

        String name_en = entity.getName_en();
        if (name_en != null) {
            stmt.a(3, name_en);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.a(4, logo);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.a(5, url);
        }

        String key_word = entity.getKey_word();
        if (key_word != null) {
            stmt.a(6, key_word);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.a(7, type);
        }
        stmt.b(8, entity.getTime());
        stmt.b(9, entity.getChannelIndex());
        stmt.b(10, entity.getGroupIndex());
        stmt.b(11, entity.getIsFav());
        stmt.b(12, entity.getChannelNum());
        stmt.b(13, entity.getNoFav());
    }

    @Override
    public Object p(Cursor cursor, int offset) {
        // The constructor arguments follow the ordinals in Properties; tid is read without an
        // isNull check because it is primitive.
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
    public Object u(Object object, long rowId) {
        LiveFavorite entity = (LiveFavorite) object;
        // Overwrites tid with the rowid SQLite returns; for an INTEGER PRIMARY KEY column these
        // match the bound value.
        entity.setTid(rowId);
        return rowId;
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

}
