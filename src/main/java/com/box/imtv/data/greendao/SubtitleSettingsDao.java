package com.box.imtv.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.imtv.bean.SubtitleSettings;

import h.a.b.a_2;
import h.a.b.f_2;
import h.a.b.g.c_2;

import app.database.greendao.AppDaoSession;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SubtitleSettings rows in SUBTITLE_SETTINGS, one row per url, which is the string key.
 */
public class SubtitleSettingsDao extends a_2 {
    public static final String TABLENAME = "SUBTITLE_SETTINGS";

    /**
     * Properties of entity SubtitleSettings.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static f_2 Url = new f_2(0, String.class, "url", true, "URL");
        public final static f_2 TimeOffset = new f_2(1, int.class, "timeOffset", false, "TIME_OFFSET");
        public final static f_2 PositionOffset = new f_2(2, int.class, "positionOffset", false, "POSITION_OFFSET");
    }

    public SubtitleSettingsDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object h(Object object) {
        SubtitleSettings entity = (SubtitleSettings) object;
        return entity != null ? entity.getUrl() : null;
    }

    @Override
    public final boolean l() {
        return true;
    }

    @Override
    public void c(SQLiteStatement stmt, Object object) {
        SubtitleSettings entity = (SubtitleSettings) object;
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            // A null url leaves parameter 1 unbound, storing NULL in the key column.
            stmt.bindString(1, url);
        }
        // Offsets are primitive ints, so they are always bound; a negative offset round-trips
        // unchanged through bindLong and getInt.
        stmt.bindLong(2, entity.getTimeOffset());
        stmt.bindLong(3, entity.getPositionOffset());
    }

    @Override
    public void d(c_2 stmt, Object object) {
        SubtitleSettings entity = (SubtitleSettings) object;
        stmt.c();

        String url = entity.getUrl();
        if (url != null) {
            stmt.a(1, url);
        }
        stmt.b(2, entity.getTimeOffset());
        stmt.b(3, entity.getPositionOffset());
    }

    @Override
    public Object p(Cursor cursor, int offset) {
        SubtitleSettings entity = new SubtitleSettings( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
                cursor.getInt(offset + 1), // timeOffset
                cursor.getInt(offset + 2) // positionOffset
        );
        return entity;
    }

    @Override
    public Object u(Object object, long rowId) {
        SubtitleSettings entity = (SubtitleSettings) object;
        // Returns the url key unchanged; the rowid from the insert is not used for identity.
        return entity.getUrl();
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        // Reads only the key column for lookups, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
