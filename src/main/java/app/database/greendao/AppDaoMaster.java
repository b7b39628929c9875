/*
 * Defines the SQLite schema for eight entity tables and the entry point that binds their DAO
 * classes to a database. A helper built on AppOpenHelper creates the tables through onCreate when
 * the database file is new. When the stored version is older than SCHEMA_VERSION, it drops every
 * table and recreates it, losing all stored rows. AppDaoMaster wraps an opened SQLiteDatabase,
 * registers one DAO configuration per table, and hands those configurations to each AppDaoSession
 * it creates, so the master is built once and sessions are derived from it.
 */
package app.database.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.box.imtv.data.greendao.FavoritesDao;
import com.box.imtv.data.greendao.HistoryDao;
import com.box.imtv.data.greendao.LiveChannelGroupDao;
import com.box.imtv.data.greendao.LiveChannelItemDao;
import com.box.imtv.data.greendao.LiveFavoriteDao;
import com.box.imtv.data.greendao.PaletteValueDao;
import com.box.imtv.data.greendao.PlaybackCategoryDao;
import com.box.imtv.data.greendao.SubtitleSettingsDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 7): registers the DAO configurations and creates the schema in the database.
 */
public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the master; raising it is what triggers onUpgrade on
     * existing databases, and with AppOpenHelper that empties all eight tables.
     */
    public static final int SCHEMA_VERSION = 7;

    /**
     * Abstract because it supplies only table creation; a subclass must decide how onUpgrade
     * treats an older database.
     */
    public static abstract class AppSchemaHelper extends DatabaseOpenHelper {
        public AppSchemaHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /** Creates all tables declared in the schema. */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // None of these statements use IF NOT EXISTS, so running onCreate against a database
            // that still holds these tables fails; onUpgrade drops them first for that reason.
            db.execSQL("CREATE TABLE \"PALETTE_VALUE\" (\"URL\" TEXT PRIMARY KEY NOT NULL UNIQUE ,\"MOST_DARK_RGB\" INTEGER NOT NULL ,\"SECOND_DARK_RGB\" INTEGER NOT NULL );");
            // PALETTE_VALUE and SUBTITLE_SETTINGS are keyed by URL text, so each URL holds at most
            // one row, and a second plain insert for the same URL violates the key.
            db.execSQL("CREATE TABLE \"SUBTITLE_SETTINGS\" (\"URL\" TEXT PRIMARY KEY NOT NULL UNIQUE ,\"TIME_OFFSET\" INTEGER NOT NULL ,\"POSITION_OFFSET\" INTEGER NOT NULL );");
            // FAVORITES and HISTORY use AUTOINCREMENT, so SQLite assigns the ids and does not
            // reuse the id of a deleted row.
            db.execSQL("CREATE TABLE \"FAVORITES\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE ,\"PIC\" TEXT,\"PIC_BACKGROUND\" TEXT,\"DATE\" INTEGER NOT NULL ,\"TITLE\" TEXT,\"E_TITLE\" TEXT,\"IS_LIVE\" INTEGER NOT NULL ,\"VOD_TYPE\" TEXT,\"VOD_END\" INTEGER NOT NULL ,\"VOD_CAPTIONS\" INTEGER NOT NULL ,\"VOD_MULTITRACK\" INTEGER NOT NULL );");
            db.execSQL("CREATE TABLE \"HISTORY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE ,\"TAG\" TEXT,\"PIC\" TEXT,\"PIC_BG\" TEXT,\"DATE\" INTEGER NOT NULL ,\"TITLE\" TEXT,\"E_TITLE\" TEXT,\"START_POS\" INTEGER NOT NULL ,\"JUMP\" INTEGER NOT NULL ,\"JUMP_START\" INTEGER NOT NULL ,\"COMPLETE_END\" INTEGER NOT NULL ,\"EPISODE\" INTEGER NOT NULL ,\"DURATION\" INTEGER NOT NULL ,\"IS_LIVE\" INTEGER NOT NULL ,\"VOD_TYPE\" TEXT,\"VOD_END\" INTEGER NOT NULL ,\"VOD_CAPTIONS\" INTEGER NOT NULL ,\"VOD_MULTITRACK\" INTEGER NOT NULL );");
            db.execSQL("CREATE TABLE \"LIVE_CHANNEL_GROUP\" (\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ,\"GROUP_NAME\" TEXT,\"GROUP_NAME_EN\" TEXT,\"PASSWORD\" TEXT);");
            db.execSQL("CREATE TABLE \"LIVE_CHANNEL_ITEM\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TID\" INTEGER NOT NULL ,\"NAME\" TEXT,\"NAME_EN\" TEXT,\"LOGO\" TEXT,\"URL\" TEXT,\"KEY_WORD\" TEXT,\"TYPE\" TEXT,\"TIME\" INTEGER NOT NULL ,\"CHANNEL_INDEX\" INTEGER NOT NULL ,\"GROUP_INDEX\" INTEGER NOT NULL ,\"IS_FAV\" INTEGER NOT NULL ,\"CHANNEL_NUM\" INTEGER NOT NULL ,\"NO_FAV\" INTEGER NOT NULL ,\"PASSWORD\" TEXT);");
            // The index must follow its table. It rejects a second channel row with the same TID
            // and GROUP_INDEX pair: TID 5 in group 2 may appear once, while TID 5 in group 3 is
            // still allowed.
            db.execSQL("CREATE UNIQUE INDEX IDX_LIVE_CHANNEL_ITEM_TID_GROUP_INDEX ON \"LIVE_CHANNEL_ITEM\" (\"TID\" ASC,\"GROUP_INDEX\" ASC);");
            db.execSQL("CREATE TABLE \"LIVE_FAVORITE\" (\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ,\"NAME\" TEXT,\"NAME_EN\" TEXT,\"LOGO\" TEXT,\"URL\" TEXT,\"KEY_WORD\" TEXT,\"TYPE\" TEXT,\"TIME\" INTEGER NOT NULL ,\"CHANNEL_INDEX\" INTEGER NOT NULL ,\"GROUP_INDEX\" INTEGER NOT NULL ,\"IS_FAV\" INTEGER NOT NULL ,\"CHANNEL_NUM\" INTEGER NOT NULL ,\"NO_FAV\" INTEGER NOT NULL );");
            // CATEGORY_ID is a text primary key, so categories are identified by a string id
            // rather than a generated number.
            db.execSQL("CREATE TABLE \"PLAYBACK_CATEGORY\" (\"CATEGORY_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ,\"CATEGORY_NAME\" TEXT,\"PARENT_ID\" INTEGER NOT NULL ,\"M_IS_PLAYING\" INTEGER NOT NULL ,\"M_PLAYBACK_CHANNELS\" TEXT);");
        }
    }
    
    /**
     * The ready-to-use helper, combining the parent's table creation with a destructive upgrade.
     */
    public static class AppOpenHelper extends AppSchemaHelper {
        public AppOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, null);
        }

        /** Drops all tables in the database and creates new ones (see latest SCHEMA_VERSION). */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // This list must name every table onCreate creates; a table left out here would make
            // the following onCreate fail on its CREATE TABLE.
            db.execSQL("DROP TABLE IF EXISTS \"PALETTE_VALUE\"");
            db.execSQL("DROP TABLE IF EXISTS \"SUBTITLE_SETTINGS\"");
            db.execSQL("DROP TABLE IF EXISTS \"FAVORITES\"");
            db.execSQL("DROP TABLE IF EXISTS \"HISTORY\"");
            db.execSQL("DROP TABLE IF EXISTS \"LIVE_CHANNEL_GROUP\"");
            db.execSQL("DROP TABLE IF EXISTS \"LIVE_CHANNEL_ITEM\"");
            db.execSQL("DROP TABLE IF EXISTS \"LIVE_FAVORITE\"");
            db.execSQL("DROP TABLE IF EXISTS \"PLAYBACK_CATEGORY\"");
            // Recreates the tables at the current schema, so an upgrade from version 6 to 7 leaves
            // empty version 7 tables.
            onCreate(db);
        }
    }

    public AppDaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, which every session and
        // DAO built from this master shares.
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Each registration stores a DaoConfig keyed by the DAO class in daoConfigMap.
        // AppDaoSession looks configurations up by those same classes, so a DAO class not
        // registered here cannot be built in a session.
        registerDaoClass((Class) PaletteValueDao.class);
        registerDaoClass((Class) SubtitleSettingsDao.class);
        registerDaoClass(FavoritesDao.class);
        registerDaoClass(HistoryDao.class);
        registerDaoClass(LiveChannelGroupDao.class);
        registerDaoClass((Class) LiveChannelItemDao.class);
        registerDaoClass((Class) LiveFavoriteDao.class);
        registerDaoClass((Class) PlaybackCategoryDao.class);
    }

    public AppDaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice through one
        // session returns the same object.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public AppDaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to skip caching and
        // get fresh objects on every load.
        return new AppDaoSession(db, type, daoConfigMap);
    }
}
