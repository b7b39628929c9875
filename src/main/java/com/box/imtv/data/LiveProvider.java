/*
 * Exposes a SQLite table named "live" through the content-provider interface under the authority
 * "com.tv.playback", and also answers search-suggestion queries from that same table. A static
 * UriMatcher turns each incoming Uri into a code that every operation switches on. Reads and
 * writes accept only the whole-table code; the single-row pattern is matched but then rejected.
 * onCreate must run first, because it sets the resolver and database helper that every other
 * method uses. Writes notify observers of the Uri they were given, and query registers its cursor
 * on its Uri, so a cursor opened on the table Uri is told to reload after a change.
 */
package com.box.imtv.data;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.storage.ContentContract;
import app.storage.SuggestionDbHelper;

import java.util.HashMap;

/**
 * Serves the "live" table and search suggestions built from it.
 */
public class LiveProvider extends ContentProvider {
    /**
     * Codes returned by URI_MATCHER; every switch below depends on these three values staying
     * distinct from each other and from NO_MATCH.
     */
    private static final int LIVE_CHANNELS = 1;
    private static final int LIVE_CHANNEL = 2;
    private static final int SEARCH_SUGGEST = 3;

    /**
     * Set in onCreate; query uses it to register cursors for change notification and the write
     * methods use it to send notifyChange.
     */
    public ContentResolver resolver;
    /**
     * Created in onCreate; each operation asks it for a readable or writable database at the
     * moment of the call instead of keeping one in a field.
     */
    public SuggestionDbHelper dbHelper;
    /**
     * Static, so the patterns added in the static block are shared by every instance; a Uri that
     * fits none of them yields NO_MATCH and lands in the default branches.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Maps each column name a suggestion query may ask for to the SQL expression actually
     * selected; filled in the static block and installed on queryBuilder.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<>();
    /**
     * Used only for suggestion queries so that DEFAULT_PROJECTION is translated through
     * PROJECTION_MAP; whole-table queries go straight to the database without it.
     */
    public static final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    /**
     * Columns returned for every suggestion query, whatever projection the caller passed; each
     * entry needs a key in PROJECTION_MAP for the builder to translate it.
     */
    public static final String[] DEFAULT_PROJECTION = {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
            SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
            SearchManager.SUGGEST_COLUMN_IS_LIVE,
            SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH,
            SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT,
            SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG,
            SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE,
            SearchManager.SUGGEST_COLUMN_RENTAL_PRICE,
            SearchManager.SUGGEST_COLUMN_RATING_STYLE,
            SearchManager.SUGGEST_COLUMN_RATING_SCORE,
            SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
            SearchManager.SUGGEST_COLUMN_DURATION,
            SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
    };

    static {
        URI_MATCHER.addURI("com.tv.playback", "live", LIVE_CHANNELS);
        URI_MATCHER.addURI("com.tv.playback", "live/*", LIVE_CHANNEL);
        // The suggestion path is registered bare and with one trailing segment, so both forms
        // yield SEARCH_SUGGEST; the search text is still read from selectionArgs, never from that
        // segment.
        URI_MATCHER.addURI("com.tv.playback", "search/" + SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
        URI_MATCHER.addURI("com.tv.playback", "search/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);

        // Most entries map a column to itself, so the name passes unchanged into the SELECT list.
        PROJECTION_MAP.put(BaseColumns._ID, BaseColumns._ID);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_1);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_TEXT_2);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE, SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_CONTENT_TYPE, SearchManager.SUGGEST_COLUMN_CONTENT_TYPE);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_IS_LIVE, SearchManager.SUGGEST_COLUMN_IS_LIVE);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH, SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT, SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG, SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE, SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_RENTAL_PRICE, SearchManager.SUGGEST_COLUMN_RENTAL_PRICE);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_RATING_STYLE, SearchManager.SUGGEST_COLUMN_RATING_STYLE);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_RATING_SCORE, SearchManager.SUGGEST_COLUMN_RATING_SCORE);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR, SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_DURATION, SearchManager.SUGGEST_COLUMN_DURATION);
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_INTENT_ACTION, SearchManager.SUGGEST_COLUMN_INTENT_ACTION);
        // The intent data id is not a stored column: asking for it selects "_id AS" that name, so
        // each suggestion carries its row id under the name the search framework reads.
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, BaseColumns._ID + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        // Aliases _id as the shortcut id in the same way as the line above.
        PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID, BaseColumns._ID + " AS " + SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);
        // Fixes the source table for every query built by queryBuilder.
        queryBuilder.setTables("live");
        queryBuilder.setProjectionMap(PROJECTION_MAP);
    }

    /**
     * Runs before any other method, when getContext is available; returning true reports that
     * startup succeeded.
     */
    @Override
    public boolean onCreate() {
        Context context = getContext();
        resolver = context.getContentResolver();
        dbHelper = new SuggestionDbHelper(context);
        return true;
    }

    /**
     * Whole-table reads pass the caller's projection, selection and sort straight to "live";
     * suggestion reads ignore all three and build their own filter; any other Uri throws
     * UnsupportedOperationException.
     */
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Cursor cursor;
        switch (URI_MATCHER.match(uri)) {

            case LIVE_CHANNELS:
                cursor = dbHelper.getReadableDatabase().query("live", projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case SEARCH_SUGGEST:
                // Only the first selection argument is taken as the search text; a null or empty
                // array searches for the empty string, and "%%" then matches every row with a
                // non-null value in any of the three columns.
                String query = (selectionArgs != null && selectionArgs.length > 0) ? selectionArgs[0] : "";
                // toLowerCase uses the default locale of the device.
                query = query.toLowerCase();
                // The caller's selection is replaced, and one pattern is tested against three
                // columns: for input "News" each argument becomes "%news%", matching that text
                // anywhere in search_key, suggest_text_1 or suggest_text_2.
                selection = "search_key LIKE ? OR suggest_text_1 LIKE ? OR suggest_text_2 LIKE ?";
                selectionArgs = new String[]{"%" + query + "%", "%" + query + "%", "%" + query + "%"};
                // Goes through queryBuilder so the aliases in PROJECTION_MAP apply, with no
                // grouping, no having clause and no sort order.
                cursor = queryBuilder.query(dbHelper.getReadableDatabase(), DEFAULT_PROJECTION, selection, selectionArgs, null, null, null);
                break;

            // LIVE_CHANNEL is recognised by the matcher but refused here, exactly like an unknown
            // Uri.
            case LIVE_CHANNEL:
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Registered on the Uri as given, so a later notifyChange for that same Uri from insert,
        // bulkInsert, delete or update tells this cursor's observers to reload.
        cursor.setNotificationUri(resolver, uri);
        return cursor;
    }

    /**
     * The table Uri and the single-row pattern both report the same directory type, suggestion
     * Uris report the search framework's suggestion type, and unmatched Uris throw.
     */
    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case LIVE_CHANNELS:
            case LIVE_CHANNEL:
                return "vnd.android.cursor.dir/com.tv.playback.live";
            case SEARCH_SUGGEST:
                return SearchManager.SUGGEST_MIME_TYPE;
            case 4:
                return "vnd.android.cursor.item/vnd.android.search.suggest";
        }

        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    /**
     * Accepts only the table Uri; on success it returns
     * ContentContract.LiveSuggestions.liveContentUri with the new row id appended, so row 7 gives
     * that base Uri followed by /7.
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        switch (URI_MATCHER.match(uri)) {
            case LIVE_CHANNELS:
                break;
            case LIVE_CHANNEL:
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        long rowId = dbHelper.getWritableDatabase().insert("live", null, contentValues);
        // SQLiteDatabase.insert returns -1 on failure, so any non-positive id falls through to the
        // SQLException below instead of producing a Uri.
        if (rowId > 0) {
            Uri insertUri = ContentUris.withAppendedId(ContentContract.LiveSuggestions.liveContentUri, rowId);
            // Notifies on the Uri passed in rather than on the returned row Uri, which matches
            // what query registered for table reads.
            resolver.notifyChange(uri, null);
            return insertUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Stores every value inside one transaction and returns how many were written; other Uris go
     * to the base implementation, which calls insert once per value, and insert refuses them.
     */
    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] contentValues) {
        switch (URI_MATCHER.match(uri)) {
            case LIVE_CHANNELS:
                break;
            case LIVE_CHANNEL:
            default:
                return super.bulkInsert(uri, contentValues);
        }

        int counter = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // One transaction makes the batch commit together; endTransaction in the finally block
        // rolls it all back if an exception escapes before setTransactionSuccessful.
        db.beginTransaction();
        try {
            for (ContentValues value : contentValues) {
                // With CONFLICT_REPLACE a value that clashes with an existing row on a unique or
                // primary key replaces that row, and the replacement still counts; three values
                // where one returns -1 give a result of 2.
                long rowId = db.insertWithOnConflict("live", null, value, SQLiteDatabase.CONFLICT_REPLACE);
                if (rowId != -1) {
                    counter++;
                }
            }
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }

        // Sent after the transaction has ended, even when the count is zero.
        resolver.notifyChange(uri, null);
        return counter;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Checked before the Uri is matched, so a null selection reports this message even for an
        // unknown Uri.
        if (selection == null) {
            throw new UnsupportedOperationException("Cannot delete without selection specified.");
        }

        switch (URI_MATCHER.match(uri)) {
            case LIVE_CHANNELS:
                break;
            case LIVE_CHANNEL:
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        int deleteCount = dbHelper.getWritableDatabase().delete("live", selection, selectionArgs);
        // Observers are notified only when at least one row was removed.
        if (deleteCount != 0) {
            resolver.notifyChange(uri, null);
        }

        return deleteCount;
    }

    /**
     * Unlike delete, a null selection is accepted and passed on to SQLiteDatabase.update, which
     * then applies the values to every row of the table.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        switch (URI_MATCHER.match(uri)) {
            case LIVE_CHANNELS:
                break;
            case LIVE_CHANNEL:
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        int updateCount = dbHelper.getWritableDatabase().update("live", contentValues, selection, selectionArgs);
        // As in delete, observers hear nothing when no row changed.
        if (updateCount != 0) {
            resolver.notifyChange(uri, null);
        }

        return updateCount;
    }
}
