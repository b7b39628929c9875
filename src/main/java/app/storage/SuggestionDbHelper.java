/*
 * Owns a separate SQLite file holding one table, live, whose columns are the search-suggestion
 * columns defined by SearchManager plus a search_key column; the columns match the keys
 * SuggestionMapper fills.
 */
package app.storage;

import android.app.SearchManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SuggestionDbHelper extends SQLiteOpenHelper {

    public SuggestionDbHelper(Context context) {
        // Version 4: a file stored with any other version triggers onUpgrade or onDowngrade below.
        super(context, "imlive.db", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except is_live is NOT NULL, so each insert must supply all of them; is_live
        // defaults to 0.
        String sql = "CREATE TABLE " + "live" +
                " (_id INTEGER PRIMARY KEY," +
                SearchManager.SUGGEST_COLUMN_TEXT_1 + " TEXT NOT NULL, " + "search_key TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_TEXT_2 + " TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE + " TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_CONTENT_TYPE + " TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_IS_LIVE + " INTEGER DEFAULT 0, " +
                SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH + " INTEGER NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT + " INTEGER NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG + " TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE + " TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_RENTAL_PRICE + " TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_RATING_STYLE + " TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_RATING_SCORE + " TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR + " TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_DURATION + " TEXT NOT NULL, " +
                SearchManager.SUGGEST_COLUMN_INTENT_ACTION + " TEXT NOT NULL " +
                " );";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades keep no data: the table is dropped and rebuilt empty, so suggestions have to be
        // written again.
        db.execSQL("DROP TABLE IF EXISTS " + "live");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Handled the same way as an upgrade; without this override SQLiteOpenHelper throws when
        // the stored version is newer.
        db.execSQL("DROP TABLE IF EXISTS " + "live");
        onCreate(db);
    }

}
