/*
 * Turns live channels into ContentValues rows for the live suggestion table, one row per channel
 * in list order.
 */
package app.storage;

import android.app.SearchManager;
import android.content.ContentValues;
import android.media.Rating;

import com.garrarel.imlive.bean.LiveChannelItem;

import java.util.ArrayList;
import java.util.List;

public class SuggestionMapper {

    public ContentValues[] toContentValues(List<LiveChannelItem> list) {
        List<ContentValues> contentValuesList = new ArrayList<>();
        for (LiveChannelItem item : list) {
            ContentValues values = new ContentValues();
            // The channel tid becomes the row _id, so two channels with the same tid map to one
            // primary key.
            values.put(ContentContract.LiveSuggestions._ID, item.getTid());
            values.put(SearchManager.SUGGEST_COLUMN_TEXT_1, item.getName());
            values.put(SearchManager.SUGGEST_COLUMN_TEXT_2, item.getName_en());
            // Joins the three names with "|", e.g. "A|B|C"; a null part appears as the text
            // "null".
            values.put("search_key", item.getName() + "|" + item.getName_en() + "|" + item.getKey_word());
            values.put(SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE, item.getLogo());
            // The values from here down are the same for every channel and fill the NOT NULL
            // columns that channel data does not supply; is_live is left to its default.
            values.put(SearchManager.SUGGEST_COLUMN_CONTENT_TYPE, "video/mp4");
            values.put(SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG, "2.0");
            values.put(SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR, 2014);
            values.put(SearchManager.SUGGEST_COLUMN_DURATION, 0);
            values.put(SearchManager.SUGGEST_COLUMN_RATING_STYLE, Rating.RATING_5_STARS);
            values.put(SearchManager.SUGGEST_COLUMN_RATING_SCORE, 3.5f);
            values.put(SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE, "0");
            values.put(SearchManager.SUGGEST_COLUMN_RENTAL_PRICE, "0");
            values.put(SearchManager.SUGGEST_COLUMN_INTENT_ACTION, "");
            values.put(SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT, 720);
            values.put(SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH, 1280);
            contentValuesList.add(values);
        }
        // An empty list yields an empty array.
        return contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
    }

}
