/*
 * Maps LiveChannelGroup objects to rows of the LIVE_CHANNEL_GROUP table for greenDAO. The key is
 * groupIndex, stored in the "_id" column; after an insert, the row id SQLite assigned is written
 * back into it. Besides the key there are three nullable string columns, and each column's
 * Property index is its cursor column relative to offset and one less than its bind parameter.
 * bindValues, readEntity and Properties must keep that order together.
 */
package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.greendao.AppDaoSession;

import com.garrarel.imlive.bean.LiveChannelGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_CHANNEL_GROUP".
 */
public class LiveChannelGroupDao extends AbstractDao<LiveChannelGroup, Long> {
    /**
     * Name of the table whose four columns the methods below read and write.
     */
    public static final String TABLENAME = "LIVE_CHANNEL_GROUP";

    public LiveChannelGroupDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds groupIndex as parameter 1 and the three strings as 2 to 4; after clearBindings a null
     * string left unbound is written as NULL.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, LiveChannelGroup entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGroupIndex());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }

        String groupNameEn = entity.getGroupNameEn();
        if (groupNameEn != null) {
            stmt.bindString(3, groupNameEn);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; both overloads must list the same parameters
     * in the same order.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, LiveChannelGroup entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGroupIndex());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }

        String groupNameEn = entity.getGroupNameEn();
        if (groupNameEn != null) {
            stmt.bindString(3, groupNameEn);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
    }

    /**
     * groupIndex is the key; a null entity yields a null key rather than throwing.
     */
    @Override
    public Long getKey(LiveChannelGroup entity) {
        if (entity != null) {
            return entity.getGroupIndex();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveChannelGroup entity) {
        return false;
    }

    /**
     * Declares that an existing instance may be refilled in place by the three-argument
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads four consecutive columns starting at offset: with offset 0 the name is column 1, with
     * offset 5 it is column 6; each string checks isNull before getString.
     */
    @Override
    public LiveChannelGroup readEntity(Cursor cursor, int offset) {
        LiveChannelGroup entity = new LiveChannelGroup(
                cursor.getLong(offset + 0),                                     // groupIndex
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),        // groupName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),        // groupNameEn
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)         // password
        );
        return entity;
    }

    /**
     * Overwrites all four fields of an existing entity from the same columns as the two-argument
     * overload.
     */
    @Override
    public void readEntity(Cursor cursor, LiveChannelGroup entity, int offset) {
        entity.setGroupIndex(cursor.getLong(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupNameEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Stores the new row id as the entity's groupIndex so later updates and deletes find the right
     * row.
     */
    @Override
    public Long updateKeyAfterInsert(LiveChannelGroup entity, long rowId) {
        entity.setGroupIndex(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Properties of entity LiveChannelGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * groupIndex is the primary key at index 0, mapped to the column "_id" while the other
         * columns use upper-case names.
         */
        public final static Property GroupIndex = new Property(0, long.class, "groupIndex", true, "_id");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupNameEn = new Property(2, String.class, "groupNameEn", false, "GROUP_NAME_EN");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
    }
}
