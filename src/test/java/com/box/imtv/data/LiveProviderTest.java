/*
 * Registers LiveProvider under the app's authority, fills it through bulkInsert and queries its
 * search-suggestion path with the search term as the selection argument. The helper builds a full
 * suggestion row: name, lowercase key and group are set, other suggestion columns are empty
 * strings, and the video size is fixed. The queries show that matching ignores case and looks at
 * both the name and the group.
 */
package com.box.imtv.data;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.storage.ContentContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live-channel suggestions: rows written to the provider come back from a search query. */
@RunWith(RobolectricTestRunner.class)
public class LiveProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // The authority must match the one in the query URI below.
        Robolectric.setupContentProvider(LiveProvider.class, "com.tv.playback");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static ContentValues channel(long id, String name, String group) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put(SearchManager.SUGGEST_COLUMN_TEXT_1, name);
        // A lowercase copy of the name is stored in its own search_key column.
        values.put("search_key", name.toLowerCase());
        values.put(SearchManager.SUGGEST_COLUMN_TEXT_2, group);
        for (String column : new String[]{SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
                SearchManager.SUGGEST_COLUMN_CONTENT_TYPE, SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG,
                SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE, SearchManager.SUGGEST_COLUMN_RENTAL_PRICE,
                SearchManager.SUGGEST_COLUMN_RATING_STYLE, SearchManager.SUGGEST_COLUMN_RATING_SCORE,
                SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR, SearchManager.SUGGEST_COLUMN_DURATION,
                SearchManager.SUGGEST_COLUMN_INTENT_ACTION}) {
            values.put(column, "");
        }
        values.put(SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH, 1920);
        values.put(SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT, 1080);
        return values;
    }

    @Test
    public void searchSuggestionsMatchNameOrGroup() {
        Uri live = ContentContract.LiveSuggestions.liveContentUri;
        assertEquals(3, resolver.bulkInsert(live, new ContentValues[]{
                channel(1, "News One", "News"), channel(2, "Sport Two", "Sport"), channel(3, "Movies", "Film")}));
        // the same id again replaces the row
        assertEquals(1, resolver.bulkInsert(live, new ContentValues[]{channel(2, "Sport Two HD", "Sport")}));

        // SUGGEST_URI_PATH_QUERY is the standard suggestion path segment the system search UI asks
        // for.
        Uri search = Uri.parse("content://com.tv.playback/search/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        // The term goes in selectionArgs in upper case and still finds the Sport row, which now
        // holds the replaced name.
        try (Cursor cursor = resolver.query(search, null, null, new String[]{"SPORT"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Sport Two HD", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            // The row's _id comes back as the intent data id, as text.
            assertEquals("2", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID)));
        }
        // film is in no name; it matches Movies only through its group.
        try (Cursor cursor = resolver.query(search, null, null, new String[]{"film"}, null)) {
            assertEquals(1, cursor.getCount());
        }
    }
}
