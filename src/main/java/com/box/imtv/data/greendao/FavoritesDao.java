/*
 * Maps Favorites objects to rows of the FAVORITES table for greenDAO, which calls these methods
 * from its own insert, update and query code. Writing goes through the two bindValues overloads,
 * reading through the two readEntity overloads, and the key methods let the framework follow the
 * row id. All of them share the column order recorded in Properties: a column's index there is its
 * cursor column relative to offset and one less than its statement parameter, so _id is index 0
 * and parameter 1. Adding or moving a column means changing both bindValues, both readEntity
 * methods and Properties together.
 */
package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.greendao.AppDaoSession;

import com.ixnolin.video.bean.Favorites;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAVORITES".
 */
public class FavoritesDao extends AbstractDao<Favorites, Long> {
    /**
     * Name of the table whose eleven columns the methods below read and write.
     */
    public static final String TABLENAME = "FAVORITES";

    public FavoritesDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds parameters 1 to 11 in Properties order; after clearBindings a parameter left unbound
     * is NULL, which is how a null string field gets stored.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Favorites entity) {
        stmt.clearBindings();
        // The id is always bound, so a row is written with whatever id the entity holds at that
        // moment.
        stmt.bindLong(1, entity.getId());

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }

        String pic_background = entity.getPic_background();
        if (pic_background != null) {
            stmt.bindString(3, pic_background);
        }
        stmt.bindLong(4, entity.getDate());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String eTitle = entity.getETitle();
        if (eTitle != null) {
            stmt.bindString(6, eTitle);
        }
        // Booleans are stored as 1 or 0; readEntity turns them back with != 0, so any non-zero
        // value reads as true.
        stmt.bindLong(7, entity.getIsLive() ? 1L : 0L);

        String vod_type = entity.getVod_type();
        if (vod_type != null) {
            stmt.bindString(8, vod_type);
        }
        stmt.bindLong(9, entity.getVod_end() ? 1L : 0L);
        stmt.bindLong(10, entity.getVod_captions() ? 1L : 0L);
        stmt.bindLong(11, entity.getVod_multitrack() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must list identical parameters in identical order.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Favorites entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }

        String pic_background = entity.getPic_background();
        if (pic_background != null) {
            stmt.bindString(3, pic_background);
        }
        stmt.bindLong(4, entity.getDate());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String eTitle = entity.getETitle();
        if (eTitle != null) {
            stmt.bindString(6, eTitle);
        }
        stmt.bindLong(7, entity.getIsLive() ? 1L : 0L);

        String vod_type = entity.getVod_type();
        if (vod_type != null) {
            stmt.bindString(8, vod_type);
        }
        stmt.bindLong(9, entity.getVod_end() ? 1L : 0L);
        stmt.bindLong(10, entity.getVod_captions() ? 1L : 0L);
        stmt.bindLong(11, entity.getVod_multitrack() ? 1L : 0L);
    }

    /**
     * The id is the key; a null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(Favorites entity) {
        if (entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Favorites entity) {
        return false;
    }

    /**
     * Declares that an existing Favorites instance may be refilled in place, which the
     * three-argument readEntity does.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new Favorites from eleven consecutive columns starting at offset: with offset 0 the
     * title is column 4, with offset 3 it is column 7. Strings check isNull first, while the long
     * and boolean columns take what the cursor returns for NULL.
     */
    @Override
    public Favorites readEntity(Cursor cursor, int offset) {
        Favorites entity = new Favorites(
                cursor.getLong(offset + 0),                                     // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),        // pic
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),        // pic_background
                cursor.getLong(offset + 3),                                     // date
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),        // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),        // eTitle
                cursor.getShort(offset + 6) != 0,                               // isLive
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),        // vod_type
                cursor.getShort(offset + 8) != 0,                               // vod_end
                cursor.getShort(offset + 9) != 0,                               // vod_captions
                cursor.getShort(offset + 10) != 0                               // vod_multitrack
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same columns, in the same order, as
     * the two-argument overload.
     */
    @Override
    public void readEntity(Cursor cursor, Favorites entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPic_background(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setETitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsLive(cursor.getShort(offset + 6) != 0);
        entity.setVod_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVod_end(cursor.getShort(offset + 8) != 0);
        entity.setVod_captions(cursor.getShort(offset + 9) != 0);
        entity.setVod_multitrack(cursor.getShort(offset + 10) != 0);
    }

    /**
     * Copies the row id SQLite assigned back onto the entity and returns it as the key.
     */
    @Override
    public Long updateKeyAfterInsert(Favorites entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * The key is always the first column of the row, at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Properties of entity Favorites.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key, held in the column "_id" while the other columns use
         * upper-case names; each index here must equal the offset used in readEntity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Pic = new Property(1, String.class, "pic", false, "PIC");
        public final static Property Pic_background = new Property(2, String.class, "pic_background", false, "PIC_BACKGROUND");
        /**
         * date is a long, bound with bindLong as parameter 4 and read back with getLong.
         */
        public final static Property Date = new Property(3, long.class, "date", false, "DATE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property ETitle = new Property(5, String.class, "eTitle", false, "E_TITLE");
        /**
         * Boolean properties are backed by integer columns holding 1 or 0.
         */
        public final static Property IsLive = new Property(6, boolean.class, "isLive", false, "IS_LIVE");
        public final static Property Vod_type = new Property(7, String.class, "vod_type", false, "VOD_TYPE");
        public final static Property Vod_end = new Property(8, boolean.class, "vod_end", false, "VOD_END");
        public final static Property Vod_captions = new Property(9, boolean.class, "vod_captions", false, "VOD_CAPTIONS");
        public final static Property Vod_multitrack = new Property(10, boolean.class, "vod_multitrack", false, "VOD_MULTITRACK");
    }
}
