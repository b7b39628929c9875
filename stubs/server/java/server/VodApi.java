package server;

import static server.ApiServer.header;
import static server.ApiServer.readJson;
import static server.ApiServer.send;
import static server.ApiServer.sendJson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The video home's part of the API server stand-in, with its own data file server/vod-data.json
 * (home tabs, videos, the rows of each category, live channel groups and ads). ApiServer hands it
 * the paths {@link #serves} accepts; the account reply takes its ads from {@link #ads}.
 * <p>
 * Calls: /getIndexCateList (Header&lt;List&lt;VideoBean&gt;&gt;: the tabs, locked ones with their pwd),
 * /getIndexDataByCateId?category_id= (Header&lt;List&lt;WidgetsBean&gt;&gt;: the category's rows with their
 * videos; an unknown category gets code 1 and no data), /l1?etag= (Header&lt;List&lt;LiveChannelGroup&gt;&gt;:
 * code 0 with every group, its channels and the current etag; code 2 and no groups when the etag
 * sent is the current one), and the media it hands out: /poster/, /logo/ and /ad/ images (a small
 * PNG coloured from the name) and /live/ streams (a few bytes: nothing is decoded here).
 */
public class VodApi {
    private static VodApi instance;

    private final JsonObject data;

    private VodApi() {
        data = readJson("/server/vod-data.json");
    }

    public static synchronized VodApi get() {
        if (instance == null) {
            instance = new VodApi();
        }
        return instance;
    }

    public static boolean serves(String path) {
        return path.equals("/getIndexCateList") || path.equals("/getIndexDataByCateId") || path.equals("/l1")
                || path.startsWith("/poster/") || path.startsWith("/logo/") || path.startsWith("/ad/")
                || path.startsWith("/live/");
    }

    public void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (path.equals("/getIndexCateList")) {
            sendJson(exchange, header(0, "ok", data.getAsJsonArray("tabs")));
        } else if (path.equals("/getIndexDataByCateId")) {
            sendJson(exchange, widgets(params.getOrDefault("category_id", ""), host));
        } else if (path.equals("/l1")) {
            sendJson(exchange, liveGroups(params.getOrDefault("etag", ""), host));
        } else if (path.startsWith("/live/")) {
            send(exchange, 200, "video/mp2t", ("stream " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", image(path));
        }
    }

    /** The account's ads (AD beans), their images on the stand-in. */
    public JsonArray ads(HttpExchange exchange) {
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonArray ads = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject().deepCopy();
            if (ad.get("ad_url").getAsString().startsWith("/")) {
                ad.addProperty("ad_url", host + ad.get("ad_url").getAsString());
            }
            ads.add(ad);
        }
        return ads;
    }

    private JsonObject widgets(String categoryId, String host) {
        JsonArray rows = new JsonArray();
        boolean known = false;
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            known |= element.getAsJsonObject().get("id").getAsString().equals(categoryId);
        }
        if (!known) {
            return header(1, "No such category", null);
        }
        for (JsonElement element : data.getAsJsonArray("widgets")) {
            JsonObject widget = element.getAsJsonObject();
            if (!widget.get("category_id").getAsString().equals(categoryId)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", widget.get("id"));
            row.add("name", widget.get("name"));
            row.add("name_en", widget.get("name_en"));
            row.add("display_style_id", widget.get("display_style_id"));
            row.add("show", widget.get("show"));
            JsonArray vods = new JsonArray();
            for (JsonElement id : widget.getAsJsonArray("vods")) {
                vods.add(vod(id.getAsLong(), host));
            }
            row.add("index_sub_vod", vods);
            rows.add(row);
        }
        return header(0, "ok", rows);
    }

    private JsonObject vod(long id, String host) {
        for (JsonElement element : data.getAsJsonArray("vods")) {
            if (element.getAsJsonObject().get("vod_id").getAsLong() == id) {
                JsonObject vod = element.getAsJsonObject().deepCopy();
                String poster = host + "/poster/" + id + ".png";
                vod.addProperty("vod_big", poster);
                vod.addProperty("vod_nor", poster);
                vod.addProperty("vod_bak", poster);
                vod.addProperty("vod_cover", poster);
                return vod;
            }
        }
        throw new IllegalStateException("no vod " + id);
    }

    private JsonObject liveGroups(String etag, String host) {
        String version = data.get("live_version").getAsString();
        if (version.equals(etag)) {
            return withEtag(header(2, "not changed", new JsonArray()), version);
        }
        JsonArray groups = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("live_groups")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            for (JsonElement item : group.getAsJsonArray("list")) {
                JsonObject channel = item.getAsJsonObject();
                long tid = channel.get("tid").getAsLong();
                // '*' is where the app puts the account and its play password
                channel.addProperty("url", host + "/live/*/" + tid + ".ts");
                channel.addProperty("logo", host + "/logo/" + tid + ".png");
                channel.addProperty("time", 0);
            }
            groups.add(group);
        }
        return withEtag(header(0, "ok", groups), version);
    }

    /** The header with the live groups' etag. */
    private static JsonObject withEtag(JsonObject header, String etag) {
        header.addProperty("etag", etag);
        return header;
    }

    /** A 160x90 PNG in a colour taken from the path. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.7f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
