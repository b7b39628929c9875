package server;

import static server.ApiServer.header;
import static server.ApiServer.parseLong;
import static server.ApiServer.readJson;
import static server.ApiServer.send;
import static server.ApiServer.sendJson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The video-content calls of the API server stand-in (see {@link ApiServer}), computed from the data
 * file server/vod-content-data.json (videos with their type, people, plot and episode count):
 * <ul>
 * <li>/getVodInfoById?vod_id= -> Header&lt;Video&gt; with its episodes (vod_detailsDetails), whose
 * URLs point at this server's /vod/... streams; code 1 for an unknown id.</li>
 * <li>/getRecommendVod?type_str=&amp;video_name= -> Header&lt;List&lt;Recommend&gt;&gt;: other videos
 * whose type is type_str, at most 12.</li>
 * <li>/getVodBySearch?search_key=&amp;page=&amp;number= -> Header&lt;Search&gt;: videos whose name,
 * English name or keyword holds the key (case-insensitive; "simplified#traditional" matches
 * either form), one page of them and the page counts.</li>
 * <li>/feedBack data={video_id,...} -> Header&lt;String&gt;: accepted for a known video.</li>
 * <li>/vod/... streams (a few bytes) and /vod/img/... posters (a small PNG).</li>
 * </ul>
 */
public class VodContentApi {
    private static VodContentApi instance;

    private final JsonArray videos;
    /** Feedback reports received, newest last (as the server would store them). */
    public final List<JsonObject> feedback = new ArrayList<>();

    public static synchronized VodContentApi get() {
        if (instance == null) {
            instance = new VodContentApi();
        }
        return instance;
    }

    public VodContentApi() {
        videos = readJson("/server/vod-content-data.json").getAsJsonArray("videos");
    }

    public static boolean serves(String path) {
        return path.equals("/getVodInfoById") || path.equals("/getRecommendVod") || path.equals("/getVodBySearch")
                || path.equals("/feedBack") || path.startsWith("/vod/");
    }

    public void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        switch (path) {
            case "/getVodInfoById":
                JsonObject video = find(parseLong(params.get("vod_id"), 0));
                sendJson(exchange, video == null ? header(1, "video not found", null)
                        : header(0, "success", detail(video, base)));
                break;
            case "/getRecommendVod":
                sendJson(exchange, header(0, "success", recommend(params.get("type_str"), params.get("video_name"), base)));
                break;
            case "/getVodBySearch":
                sendJson(exchange, header(0, "success", search(params.get("search_key"),
                        parseLong(params.get("page"), 0), parseLong(params.get("number"), 0), base)));
                break;
            case "/feedBack":
                sendJson(exchange, feedback(params.get("data")));
                break;
            default:
                if (path.startsWith("/vod/img/")) {
                    send(exchange, 200, "image/png", poster(path));
                } else {
                    send(exchange, 200, "video/mp2t", ("stream " + path).getBytes(StandardCharsets.UTF_8));
                }
        }
    }

    private JsonObject find(long id) {
        for (JsonElement element : videos) {
            if (element.getAsJsonObject().get("vod_id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The fields a list item (Vod, Recommend) and the detail share. */
    private static JsonObject summary(JsonObject video, String base) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"vod_id", "vod_name", "vod_name_en", "vod_type", "vod_rating"}) {
            item.add(key, video.get(key));
        }
        long id = video.get("vod_id").getAsLong();
        item.addProperty("vod_big", base + "/vod/img/" + id + "_big.png");
        item.addProperty("vod_nor", base + "/vod/img/" + id + "_nor.png");
        item.addProperty("vod_bak", base + "/vod/img/" + id + "_bak.png");
        item.addProperty("vod_date", video.get("vod_release_date").getAsString());
        item.addProperty("vod_desc", video.get("vod_plot").getAsString());
        item.addProperty("mediaType", video.get("sync_type").getAsString());
        return item;
    }

    private static JsonObject detail(JsonObject video, String base) {
        JsonObject detail = summary(video, base);
        for (String key : new String[]{"vod_actor", "vod_director", "vod_plot", "vod_keyword",
                "vod_release_date", "sync_type"}) {
            detail.add(key, video.get(key));
        }
        long id = video.get("vod_id").getAsLong();
        JsonArray episodes = new JsonArray();
        for (int n = 1; n <= video.get("episodes").getAsInt(); n++) {
            JsonObject episode = new JsonObject();
            episode.addProperty("episodes", String.valueOf(n));
            episode.addProperty("episodesInt", n);
            episode.addProperty("url", base + "/vod/" + id + "/" + n + ".m3u8");
            episodes.add(episode);
        }
        detail.add("vod_detailsDetails", episodes);
        return detail;
    }

    private JsonArray recommend(String type, String name, String base) {
        JsonArray list = new JsonArray();
        for (JsonElement element : videos) {
            JsonObject video = element.getAsJsonObject();
            if (list.size() < 12 && video.get("vod_type").getAsString().equals(type)
                    && !video.get("vod_name").getAsString().equals(name)) {
                list.add(summary(video, base));
            }
        }
        return list;
    }

    private JsonObject search(String key, long page, long number, String base) {
        List<JsonObject> matches = new ArrayList<>();
        if (key != null && !key.trim().isEmpty()) {
            for (JsonElement element : videos) {
                JsonObject video = element.getAsJsonObject();
                for (String form : key.split("#")) {
                    if (matches(video, form.trim().toLowerCase(Locale.ROOT))) {
                        matches.add(video);
                        break;
                    }
                }
            }
        }
        int size = number > 0 ? (int) number : 20;
        int pageCount = (matches.size() + size - 1) / size;
        int current = (int) Math.max(1, page);
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(matches.size(), current * size); i++) {
            data.add(summary(matches.get(i), base));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("currentPage", current);
        pageInfo.addProperty("pageCount", pageCount);
        pageInfo.addProperty("totalCount", matches.size());
        JsonObject search = new JsonObject();
        search.add("vod_data", data);
        search.add("vod_page", pageInfo);
        return search;
    }

    private static boolean matches(JsonObject video, String key) {
        if (key.isEmpty()) {
            return false;
        }
        for (String field : new String[]{"vod_name", "vod_name_en", "vod_keyword"}) {
            if (video.get(field).getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    private synchronized JsonObject feedback(String data) {
        JsonObject report;
        try {
            report = JsonParser.parseString(data == null ? "" : data).getAsJsonObject();
        } catch (RuntimeException e) {
            return header(2, "bad feedback", null);
        }
        if (!report.has("video_id") || find(report.get("video_id").getAsLong()) == null) {
            return header(1, "video not found", null);
        }
        feedback.add(report);
        return header(0, "Feedback received", new com.google.gson.JsonPrimitive("#" + feedback.size()));
    }

    private static byte[] poster(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 24, BufferedImage.TYPE_INT_RGB);
        int colour = path.hashCode() & 0xffffff;
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
