package server;

import static server.ApiServer.header;
import static server.ApiServer.parseInt;
import static server.ApiServer.readJson;
import static server.ApiServer.sendJson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The browse calls of the API server stand-in (see {@link ApiServer}), computed from the data file
 * server/browse-data.json: the filter groups of the more-videos screen, the tags of the CR section,
 * and the videos with the category each belongs to (their ids are those of the video details in
 * vod-content-data.json, whose posters VodContentApi serves).
 * <ul>
 * <li>/getTypeList -> Header&lt;List&lt;TypeFilter&gt;&gt;: the filter groups (style_key "type",
 * "area", "year") with their categories.</li>
 * <li>/getVodByFilterId?cate_id_data={"type":1,"area":0,...}&amp;page=&amp;number= ->
 * Header&lt;Search&gt;: the videos in every chosen category (0 is all; a year category takes the
 * years from..to of vod_date), one page of them and the page counts; code 1 and no data when the
 * filter matches nothing or the page is past the last.</li>
 * <li>/getCrTagList and /getCrByFilterId: the same for the CR section, whose videos carry a tag.</li>
 * <li>/getCrBySearch?search_key=&amp;page=&amp;number= -> Header&lt;Search&gt;: the CR videos whose name or
 * English name holds the key (case-insensitive; "simplified#traditional" matches either form), one page of
 * them; no videos when none matches.</li>
 * </ul>
 */
public class BrowseApi {
    private static BrowseApi instance;

    private final JsonObject data;

    public static synchronized BrowseApi get() {
        if (instance == null) {
            instance = new BrowseApi();
        }
        return instance;
    }

    public BrowseApi() {
        data = readJson("/server/browse-data.json");
    }

    public static boolean serves(String path) {
        return path.equals("/getTypeList") || path.equals("/getVodByFilterId")
                || path.equals("/getCrTagList") || path.equals("/getCrByFilterId") || path.equals("/getCrBySearch");
    }

    public void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonObject reply;
        switch (path) {
            case "/getTypeList":
                reply = header(0, "success", data.getAsJsonArray("filters"));
                break;
            case "/getCrTagList":
                reply = header(0, "success", data.getAsJsonArray("cr_filters"));
                break;
            case "/getVodByFilterId":
                reply = page(data.getAsJsonArray("filters"), data.getAsJsonArray("videos"), params, base);
                break;
            case "/getCrBySearch":
                reply = search(params, base);
                break;
            default:
                reply = page(data.getAsJsonArray("cr_filters"), crVideos(), params, base);
        }
        sendJson(exchange, reply);
    }

    /** The CR videos: each listed video with its CR tag as its "type". */
    private JsonArray crVideos() {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("cr_videos")) {
            JsonObject video = find(element.getAsJsonObject().get("vod_id").getAsLong()).deepCopy();
            video.add("type", element.getAsJsonObject().get("type"));
            result.add(video);
        }
        return result;
    }

    /** Header&lt;Search&gt;: one page of the videos in every category named in cate_id_data. */
    private JsonObject page(JsonArray filters, JsonArray videos, Map<String, String> params, String base) {
        JsonObject chosen;
        try {
            chosen = JsonParser.parseString(params.getOrDefault("cate_id_data", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return header(2, "bad cate_id_data", null);
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : videos) {
            JsonObject video = element.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, JsonElement> entry : chosen.entrySet()) {
                match &= inCategory(video, entry.getKey(), entry.getValue().getAsInt(), filters);
            }
            if (match) {
                matches.add(video);
            }
        }
        return paged(matches, params, base);
    }

    /** Header&lt;Search&gt;: one page of the CR videos whose name or English name holds a form of search_key. */
    private JsonObject search(Map<String, String> params, String base) {
        List<JsonObject> matches = new ArrayList<>();
        String key = params.getOrDefault("search_key", "").toLowerCase(Locale.ROOT);
        for (JsonElement element : crVideos()) {
            JsonObject video = element.getAsJsonObject();
            for (String form : key.split("#")) {
                String name = video.get("vod_name").getAsString() + "\n" + video.get("vod_name_en").getAsString();
                if (!form.trim().isEmpty() && name.toLowerCase(Locale.ROOT).contains(form.trim())) {
                    matches.add(video);
                    break;
                }
            }
        }
        if (matches.isEmpty()) {
            JsonObject search = new JsonObject();
            search.add("vod_data", new JsonArray());
            return header(0, "success", search);
        }
        return paged(matches, params, base);
    }

    /** One page (page, number) of the matching videos and the page counts; code 1 past the last page. */
    private static JsonObject paged(List<JsonObject> matches, Map<String, String> params, String base) {
        int number = Math.max(1, parseInt(params.getOrDefault("number", "").trim(), 25));
        int page = Math.max(1, parseInt(params.getOrDefault("page", "").trim(), 1));
        int pageCount = (matches.size() + number - 1) / number;
        if (page > pageCount) {
            return header(1, "no data", null);
        }
        JsonArray items = new JsonArray();
        for (JsonObject video : matches.subList((page - 1) * number, Math.min(matches.size(), page * number))) {
            items.add(vod(video, base));
        }
        JsonObject vodPage = new JsonObject();
        vodPage.addProperty("currentPage", page);
        vodPage.addProperty("pageCount", pageCount);
        vodPage.addProperty("totalCount", matches.size());
        JsonObject search = new JsonObject();
        search.add("vod_data", items);
        search.add("vod_page", vodPage);
        return header(0, "success", search);
    }

    /** Category 0 holds every video; a category with from/to holds the videos of those years. */
    private static boolean inCategory(JsonObject video, String key, int categoryId, JsonArray filters) {
        if (categoryId == 0) {
            return true;
        }
        for (JsonElement group : filters) {
            if (!group.getAsJsonObject().get("style_key").getAsString().equals(key)) {
                continue;
            }
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("category_list")) {
                JsonObject category = element.getAsJsonObject();
                if (category.get("type_id").getAsInt() == categoryId && category.has("from")) {
                    int year = parseInt(video.get("vod_date").getAsString().trim(), -1);
                    return year >= category.get("from").getAsInt() && year <= category.get("to").getAsInt();
                }
            }
        }
        return video.has(key) && video.get(key).getAsInt() == categoryId;
    }

    /** A Vod as the list items parse it, its posters at VodContentApi's /vod/img/. */
    private static JsonObject vod(JsonObject video, String base) {
        JsonObject vod = new JsonObject();
        for (String key : new String[]{"vod_id", "vod_name", "vod_name_en", "vod_type", "vod_date", "vod_rating", "vod_desc"}) {
            vod.add(key, video.get(key));
        }
        long id = video.get("vod_id").getAsLong();
        vod.addProperty("vod_big", base + "/vod/img/" + id + "_big.png");
        vod.addProperty("vod_nor", base + "/vod/img/" + id + "_nor.png");
        return vod;
    }

    private JsonObject find(long id) {
        for (JsonElement element : data.getAsJsonArray("videos")) {
            if (element.getAsJsonObject().get("vod_id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalStateException("cr_videos names an unknown video " + id);
    }
}
