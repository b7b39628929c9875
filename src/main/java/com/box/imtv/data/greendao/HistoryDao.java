/*
 * Maps History objects to rows of the HISTORY table for greenDAO, which calls these methods from
 * its own insert, update and query code. bindValues writes an entity into the eighteen statement
 * parameters, the readEntity pair reads it back from eighteen cursor columns, and the key methods
 * keep the entity's id in step with the row id. The Property index in Properties is the cursor
 * column relative to offset and one less than the bind parameter, so duration is index 12,
 * parameter 13. The two bindValues overloads, the two readEntity overloads and Properties all rely
 * on that one order and must change together.
 */
package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.greendao.AppDaoSession;

import com.ixnolin.video.bean.History;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY".
 */
public class HistoryDao extends AbstractDao<History, Long> {
    /**
     * Name of the table whose eighteen columns the methods below read and write.
     */
    public static final String TABLENAME = "HISTORY";

    public HistoryDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds parameters 1 to 18; clearBindings runs first so that a null string, which is skipped,
     * is written as NULL rather than a value left from an earlier row.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, History entity) {
        stmt.clearBindings();
        // The id is always bound, so the row is written with the id the entity currently holds.
        stmt.bindLong(1, entity.getId());

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }

        String pic_bg = entity.getPic_bg();
        if (pic_bg != null) {
            stmt.bindString(4, pic_bg);
        }
        // date is bound as a long at parameter 5 and read back with getLong from column offset +
        // 4.
        stmt.bindLong(5, entity.getDate());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String eTitle = entity.getETitle();
        if (eTitle != null) {
            stmt.bindString(7, eTitle);
        }
        // startPos, jump, jumpStart, completeEnd and episode are ints that bindLong widens to
        // long; readEntity reads them back with getInt.
        stmt.bindLong(8, entity.getStartPos());
        stmt.bindLong(9, entity.getJump());
        stmt.bindLong(10, entity.getJumpStart());
        stmt.bindLong(11, entity.getCompleteEnd());
        stmt.bindLong(12, entity.getEpisode());
        // duration is the one long among the numeric playback fields and is read back with
        // getLong.
        stmt.bindLong(13, entity.getDuration());
        // Booleans are stored as 1 or 0 and come back through getShort != 0, so any non-zero value
        // reads as true.
        stmt.bindLong(14, entity.getIsLive() ? 1L : 0L);

        String vod_type = entity.getVod_type();
        if (vod_type != null) {
            stmt.bindString(15, vod_type);
        }
        stmt.bindLong(16, entity.getVod_end() ? 1L : 0L);
        stmt.bindLong(17, entity.getVod_captions() ? 1L : 0L);
        stmt.bindLong(18, entity.getVod_multitrack() ? 1L : 0L);
    }

    /**
     * Same eighteen bindings as the DatabaseStatement overload, for the platform SQLiteStatement;
     * the two must stay identical.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, History entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }

        String pic_bg = entity.getPic_bg();
        if (pic_bg != null) {
            stmt.bindString(4, pic_bg);
        }
        stmt.bindLong(5, entity.getDate());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String eTitle = entity.getETitle();
        if (eTitle != null) {
            stmt.bindString(7, eTitle);
        }
        stmt.bindLong(8, entity.getStartPos());
        stmt.bindLong(9, entity.getJump());
        stmt.bindLong(10, entity.getJumpStart());
        stmt.bindLong(11, entity.getCompleteEnd());
        stmt.bindLong(12, entity.getEpisode());
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getIsLive() ? 1L : 0L);

        String vod_type = entity.getVod_type();
        if (vod_type != null) {
            stmt.bindString(15, vod_type);
        }
        stmt.bindLong(16, entity.getVod_end() ? 1L : 0L);
        stmt.bindLong(17, entity.getVod_captions() ? 1L : 0L);
        stmt.bindLong(18, entity.getVod_multitrack() ? 1L : 0L);
    }

    /**
     * The id is the key; a null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(History entity) {
        if (entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(History entity) {
        return false;
    }

    /**
     * Declares that an existing History instance may be refilled in place, which the
     * three-argument readEntity does.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new History from eighteen consecutive columns starting at offset: with offset 0,
     * episode is column 11 and duration column 12; with offset 2 they move to 13 and 14. Strings
     * check isNull first, while numeric and boolean columns take what the cursor returns for NULL.
     */
    @Override
    public History readEntity(Cursor cursor, int offset) {
        History entity = new History(
                cursor.getLong(offset + 0),                                     // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),        // tag
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),        // pic
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),        // pic_bg
                cursor.getLong(offset + 4),                                     // date
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),        // title
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),        // eTitle
                cursor.getInt(offset + 7),                                      // startPos
                cursor.getInt(offset + 8),                                      // jump
                cursor.getInt(offset + 9),                                      // jumpStart
                cursor.getInt(offset + 10),                                     // completeEnd
                cursor.getInt(offset + 11),                                     // episode
                cursor.getLong(offset + 12),                                    // duration
                cursor.getShort(offset + 13) != 0,                              // isLive
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),      // vod_type
                cursor.getShort(offset + 15) != 0,                              // vod_end
                cursor.getShort(offset + 16) != 0,                              // vod_captions
                cursor.getShort(offset + 17) != 0                               // vod_multitrack
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same columns, in the same order, as
     * the two-argument overload.
     */
    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic_bg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.getLong(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setETitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartPos(cursor.getInt(offset + 7));
        entity.setJump(cursor.getInt(offset + 8));
        entity.setJumpStart(cursor.getInt(offset + 9));
        entity.setCompleteEnd(cursor.getInt(offset + 10));
        entity.setEpisode(cursor.getInt(offset + 11));
        entity.setDuration(cursor.getLong(offset + 12));
        entity.setIsLive(cursor.getShort(offset + 13) != 0);
        entity.setVod_type(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVod_end(cursor.getShort(offset + 15) != 0);
        entity.setVod_captions(cursor.getShort(offset + 16) != 0);
        entity.setVod_multitrack(cursor.getShort(offset + 17) != 0);
    }

    /**
     * Writes the row id SQLite assigned back into the entity's id and returns it as the key.
     */
    @Override
    public Long updateKeyAfterInsert(History entity, long rowId) {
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
     * Properties of entity History.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key, stored in "_id" while the other columns use upper-case
         * names; every index here must equal the offset used in readEntity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        public final static Property Pic = new Property(2, String.class, "pic", false, "PIC");
        public final static Property Pic_bg = new Property(3, String.class, "pic_bg", false, "PIC_BG");
        public final static Property Date = new Property(4, long.class, "date", false, "DATE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property ETitle = new Property(6, String.class, "eTitle", false, "E_TITLE");
        /**
         * The five int properties from StartPos to Episode sit at consecutive indexes 7 to 11,
         * binding as parameters 8 to 12.
         */
        public final static Property StartPos = new Property(7, int.class, "startPos", false, "START_POS");
        public final static Property Jump = new Property(8, int.class, "jump", false, "JUMP");
        public final static Property JumpStart = new Property(9, int.class, "jumpStart", false, "JUMP_START");
        public final static Property CompleteEnd = new Property(10, int.class, "completeEnd", false, "COMPLETE_END");
        public final static Property Episode = new Property(11, int.class, "episode", false, "EPISODE");
        /**
         * Duration is declared long.class, matching the getLong read at offset + 12.
         */
        public final static Property Duration = new Property(12, long.class, "duration", false, "DURATION");
        /**
         * Boolean properties are backed by integer columns holding 1 or 0.
         */
        public final static Property IsLive = new Property(13, boolean.class, "isLive", false, "IS_LIVE");
        public final static Property Vod_type = new Property(14, String.class, "vod_type", false, "VOD_TYPE");
        public final static Property Vod_end = new Property(15, boolean.class, "vod_end", false, "VOD_END");
        public final static Property Vod_captions = new Property(16, boolean.class, "vod_captions", false, "VOD_CAPTIONS");
        public final static Property Vod_multitrack = new Property(17, boolean.class, "vod_multitrack", false, "VOD_MULTITRACK");
    }
}
