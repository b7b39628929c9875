/*
 * Builds its entries once, in the constructor, by querying the user dictionary provider for word,
 * shortcut and frequency and passing each row to the inherited addEntry. A query that fails,
 * returns nothing or returns no rows leaves the dictionary with no entries.
 */
package app.core.common.keyboard.softkey.suggest;

import android.content.Context;
import android.database.Cursor;
import android.provider.UserDictionary;
import android.text.TextUtils;
import android.util.Log;

import com.box.imtv.widgets.keyboard.dict.BinaryDictionary;

/**
 * The user's own words from the device's user dictionary, read once: a word is found by its
 * shortcut (for example its zhuyin) or, without one, by the word itself. Where the dictionary
 * cannot be read (no provider, or no access) it stays empty.
 */
public class LocalDictionary extends BinaryDictionary {

    public LocalDictionary(Context context) {
        super();
        String[] columns = {UserDictionary.Words.WORD, UserDictionary.Words.SHORTCUT,
                UserDictionary.Words.FREQUENCY};
        try (Cursor cursor = context.getContentResolver().query(UserDictionary.Words.CONTENT_URI,
                columns, null, null, null)) {
            // query may return null when no provider answers; the instance then stays empty.
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                // Indices 0 to 2 follow the order of the columns array above, so the two must be
                // reordered together.
                String word = cursor.getString(0);
                String shortcut = cursor.getString(1);
                // A zero or negative frequency becomes 1; for example, -5 becomes 1.
                int frequency = Math.max(1, cursor.getInt(2));
                addEntry(TextUtils.isEmpty(shortcut) ? word : shortcut, word, frequency);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "User dictionary not readable: " + e);
        }
    }
}
