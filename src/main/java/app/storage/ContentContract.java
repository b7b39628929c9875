package app.storage;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Authority and paths for the live-channel suggestion provider.
 */
public final class ContentContract {

    public static final Uri CONTENT_URI = Uri.parse("content://com.tv.playback");

    /**
     * Table contains suggestions for live channels.
     */
    public static final class LiveSuggestions implements BaseColumns {
        public static final Uri liveContentUri = CONTENT_URI.buildUpon().appendPath("live").build();
    }

}
