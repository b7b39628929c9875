package server;

import static server.ApiServer.field;
import static server.ApiServer.header;
import static server.ApiServer.report;
import static server.ApiServer.sendJson;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The live-TV calls of the API server stand-in (see {@link ApiServer}):
 * <ul>
 * <li>/feedBack data={video_id, error_type:"直播", error_content, client_language} (the live screen's
 * problem report, Feedback bean as JSON) -> Header&lt;String&gt;: code 0 with the report's number and
 * a message the app shows as a toast; code 1 when the report names no channel or no problem. The
 * reports are kept in {@link #feedback}. Reports of other types go to the video calls.</li>
 * </ul>
 */
public class LiveApi {
    /** The error_type the live screen sends (TvLiveSettingItemAdapter). */
    static final String LIVE_TYPE = "直播";

    private static LiveApi instance;

    /** Live problem reports received, newest last. */
    public final List<JsonObject> feedback = new ArrayList<>();

    public static synchronized LiveApi get() {
        if (instance == null) {
            instance = new LiveApi();
        }
        return instance;
    }

    /** A /feedBack whose report is of the live type. */
    public static boolean serves(String path, Map<String, String> params) {
        return path.equals("/feedBack") && LIVE_TYPE.equals(field(report(params.get("data")), "error_type"));
    }

    public void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        sendJson(exchange, feedback(report(params.get("data"))));
    }

    private synchronized JsonObject feedback(JsonObject report) {
        if (report == null || !report.has("video_id") || report.get("video_id").getAsLong() <= 0
                || field(report, "error_content").isEmpty()) {
            return header(1, "Report not understood: no channel or no problem", null);
        }
        feedback.add(report);
        return header(0, "Report #" + feedback.size() + " received: " + field(report, "error_content"),
                new JsonPrimitive(String.valueOf(feedback.size())));
    }
}
