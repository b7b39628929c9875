/*
 * Maps PlaybackCategory objects to rows of the PLAYBACK_CATEGORY table for greenDAO, keyed by the
 * string category_id. Two fields need conversion: the boolean mIsPlaying is stored as an integer 1
 * or 0, and the list of PlaybackChannel objects is stored as one string. playbackConverter
 * produces that string on write and parses it on read. The bindValues overloads fill parameters 1
 * to 5, readEntity reads five columns from the cursor offset, and readKey reads only the first
 * column.
 */
package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tv.playback.bean.PlaybackCategory;
import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.bean.PlaybackConverter;

import java.util.List;

import app.database.greendao.AppDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlaybackCategoryDao extends AbstractDao {

    public static final String TABLENAME = "PLAYBACK_CATEGORY";

    /**
     * Properties of entity PlaybackCategory.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static Property Category_id = new Property(0, String.class, "category_id", true, "CATEGORY_ID");
        public final static Property Category_name = new Property(1, String.class, "category_name", false, "CATEGORY_NAME");
        /**
         * A primitive int that is always bound and read back without an isNull check.
         */
        public final static Property Parent_id = new Property(2, int.class, "parent_id", false, "PARENT_ID");
        public final static Property MIsPlaying = new Property(3, boolean.class, "mIsPlaying", false, "M_IS_PLAYING");
        /**
         * Declared as String because the column holds the converter's text, while the entity field
         * is a List of PlaybackChannel.
         */
        public final static Property MPlaybackChannels = new Property(4, String.class, "mPlaybackChannels", false, "M_PLAYBACK_CHANNELS");
    }

    /**
     * One converter per DAO instance serializes the list on write (bindValues) and parses it back
     * in readEntity; stored values depend on its format.
     */
    public final PlaybackConverter playbackConverter = new PlaybackConverter();

    public PlaybackCategoryDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object getKey(Object object) {
        PlaybackCategory entity = (PlaybackCategory) object;
        // Returns category_id as it stands, so a null entity or an unset id gives null and hasKey
        // returns false.
        return entity != null ? entity.getCategory_id() : null;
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
        PlaybackCategory entity = (PlaybackCategory) object;
        // Resets every parameter to NULL so that nullable fields skipped below do not keep values
        // from a previous entity on a reused statement.
        stmt.clearBindings();

        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(1, category_id);
        }

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(2, category_name);
        }
        stmt.bindLong(3, entity.getParent_id());
        // True becomes 1 and false becomes 0; readEntity treats any non-zero value as true, so the
        // pair round-trips.
        stmt.bindLong(4, entity.getMIsPlaying() ? 1L : 0L);

        List<PlaybackChannel> mPlaybackChannels = entity.getMPlaybackChannels();
        // A null list leaves parameter 5 NULL and reads back as null; any non-null list, including
        // an empty one, goes through the converter and is stored as the string it returns.
        if (mPlaybackChannels != null) {
            stmt.bindString(5, playbackConverter.convertToDatabaseValue(mPlaybackChannels));
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object object) {
        PlaybackCategory entity = (PlaybackCategory) object;
        // Follows the same sequence as the SQLiteStatement overload, through greenDAO's
        // DatabaseStatement, so the two must change together.
        stmt.clearBindings();

        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(1, category_id);
        }

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(2, category_name);
        }
        stmt.bindLong(3, entity.getParent_id());
        stmt.bindLong(4, entity.getMIsPlaying() ? 1L : 0L);

        List<PlaybackChannel> mPlaybackChannels = entity.getMPlaybackChannels();
        if (mPlaybackChannels != null) {
            stmt.bindString(5, playbackConverter.convertToDatabaseValue(mPlaybackChannels));
        }
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Field i comes from column offset + i; mIsPlaying is read with getShort and compared with
        // zero, and the channel list is parsed only when its column is not NULL.
        PlaybackCategory entity = new PlaybackCategory( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // category_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // category_name
                cursor.getInt(offset + 2), // parent_id
                cursor.getShort(offset + 3) != 0, // mIsPlaying
                cursor.isNull(offset + 4) ? null : playbackConverter.convertToEntityProperty(cursor.getString(offset + 4)) // mPlaybackChannels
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
        PlaybackCategory entity = (PlaybackCategory) object;
        // The key is the category_id string, so the insert's row id is ignored.
        return entity.getCategory_id();
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Returns category_id, or null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
