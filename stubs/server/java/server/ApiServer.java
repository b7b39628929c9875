package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's own API server, which can't be had: a small JDK HTTP server on 127.0.0.1
 * that answers the calls the app makes from the data file server/api-data.json (accounts, bound
 * devices, the current release, categories, channels and a daily programme schedule). Each reply
 * is computed from the request in the JSON shape the app's beans parse; the stream URLs it hands
 * out point at itself and serve a few bytes, since no media is decoded here.
 * <p>
 * Calls: /NewLogin (account and password, or the device tag of a bound device), /u1 (release
 * check), player_api.php with action get_live_categories, get_live_streams (all, or one
 * category_id) and get_simple_data_table (a channel's programmes from today back over its archive
 * days, with times relative to the current day), and /timeshift/... streams.
 * <p>
 * Each call but the login and the general release check is refused unless its account, password
 * and end time let it sign in ({@link #refusal}); player_api.php answers 401 then.
 */
public class ApiServer {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final String JSON = "application/json; charset=utf-8";
    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private HttpServer server;

    public ApiServer() {
        data = readJson("/server/api-data.json");
    }

    /** Starts on a free port of 127.0.0.1; returns the base URL, e.g. http://127.0.0.1:40123. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String path = exchange.getRequestURI().getPath();
        try {
            JsonObject refused = forAccount(path, params) ? refusal(params.get("account"), params.get("pwd")) : null;
            if (path.equals("/NewLogin")) {
                sendJson(exchange, login(params, exchange));
            } else if (path.endsWith("/player_api.php")) {
                if (refusal(params.get("username"), params.get("password")) != null) {
                    send(exchange, 401, "{\"user_info\":{\"auth\":0}}");
                } else {
                    playerApi(exchange, params);
                }
            } else if (refused != null) {
                sendJson(exchange, refused);
            } else if (AccountApi.serves(path, params)) {
                AccountApi.get().handle(exchange, path, params);
            } else if (path.equals("/u1")) {
                sendJson(exchange, upgrade(params));
            } else if (LiveApi.serves(path, params)) {
                LiveApi.get().handle(exchange, path, params);
            } else if (VodContentApi.serves(path)) {
                VodContentApi.get().handle(exchange, path, params);
            } else if (VodApi.serves(path)) {
                VodApi.get().handle(exchange, path, params);
            } else if (BrowseApi.serves(path)) {
                BrowseApi.get().handle(exchange, path, params);
            } else if (path.startsWith("/timeshift/")) {
                send(exchange, 200, "stream " + path);
            } else {
                send(exchange, 404, "{}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"msg\":\"" + e + "\"}");
        }
    }

    /**
     * A call that only a signed-in account may make: each call but the login and the general
     * release check. Files (posters, ads, streams, the apk) are fetched by the addresses that the
     * calls hand out.
     */
    private static boolean forAccount(String path, Map<String, String> params) {
        return path.lastIndexOf('/') == 0 && !path.equals("/NewLogin")
                && !(path.equals("/u1") && !AccountApi.serves(path, params));
    }

    /**
     * null when the account exists, the password is its own and its end time has not passed; else
     * the refusal: code 1 unknown account, 2 wrong password, 80 expired (the code on which the app
     * shows its customer-service dialog).
     */
    private JsonObject refusal(String name, String pwd) {
        JsonObject account = account(name);
        if (account == null) {
            return header(1, "Unknown account", null);
        }
        if (!account.get("pwd").getAsString().equals(pwd)) {
            return header(2, "Wrong password", null);
        }
        if (account.get("endtime").getAsLong() <= System.currentTimeMillis() / 1000) {
            return header(80, "The account has expired: please contact customer service", null);
        }
        return null;
    }

    private void playerApi(HttpExchange exchange, Map<String, String> params) throws IOException {
        String action = params.getOrDefault("action", "");
        switch (action) {
            case "get_live_categories":
                sendJson(exchange, data.getAsJsonArray("categories"));
                break;
            case "get_live_streams":
                sendJson(exchange, streams(params.get("category_id")));
                break;
            case "get_simple_data_table":
                sendJson(exchange, programmes(params.get("stream_id")));
                break;
            default:
                send(exchange, 400, "{\"msg\":\"unknown action\"}");
        }
    }

    /** Header<Account>: the named account with its password, or the account a device is bound to. */
    private JsonObject login(Map<String, String> params, HttpExchange exchange) {
        String name = params.getOrDefault("account", "");
        String pwd = params.get("pwd");
        if (name.isEmpty()) {
            JsonElement bound = data.getAsJsonObject("devices").get(params.getOrDefault("device_tag", ""));
            JsonObject account = bound == null ? null : account(bound.getAsString());
            if (account == null) {
                return header(3, "This device is not bound to an account: log in first", null);
            }
            name = bound.getAsString();
            pwd = account.get("pwd").getAsString();
        }
        JsonObject refused = refusal(name, pwd);
        if (refused != null) {
            return refused;
        }
        JsonObject body = account(name).deepCopy();
        body.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        body.add("ads", VodApi.get().ads(exchange));
        body.add("ups", new JsonArray());
        return header(0, "ok", body);
    }

    /** Header<Update>: the current release when it is newer than the version the app sends. */
    private JsonObject upgrade(Map<String, String> params) {
        JsonObject update = data.getAsJsonObject("update");
        int version = parseInt(params.get("ver"), 0);
        if (update.get("version_code").getAsInt() <= version) {
            return header(1, "Already the latest version", null);
        }
        return header(0, "ok", update);
    }

    private JsonArray streams(String categoryId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (categoryId == null || categoryId.equals(channel.get("category_id").getAsString())) {
                JsonObject stream = channel.deepCopy();
                stream.addProperty("stream_type", "live");
                stream.addProperty("epg_channel_id", "ch" + channel.get("stream_id").getAsInt());
                stream.addProperty("stream_icon", "");
                stream.addProperty("added", "0");
                stream.addProperty("custom_sid", "");
                stream.addProperty("direct_source", "");
                result.add(stream);
            }
        }
        return result;
    }

    /**
     * EpgBean {epg_listings}: the schedule repeated for every day from today back over the
     * channel's archive days; programmes that have ended can be replayed (has_archive 1).
     */
    private JsonObject programmes(String streamId) {
        JsonObject channel = null;
        for (JsonElement element : data.getAsJsonArray("channels")) {
            if (element.getAsJsonObject().get("stream_id").getAsString().equals(streamId)) {
                channel = element.getAsJsonObject();
            }
        }
        JsonArray listings = new JsonArray();
        if (channel != null) {
            long now = System.currentTimeMillis() / 1000;
            LocalDate today = LocalDate.now(ZONE);
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            int days = channel.get("tv_archive_duration").getAsInt();
            int id = 0;
            for (int day = 0; day < days; day++) {
                for (JsonElement element : data.getAsJsonArray("programmes")) {
                    JsonObject programme = element.getAsJsonObject();
                    ZonedDateTime start = today.minusDays(day).atTime(LocalTime.parse(programme.get("start").getAsString())).atZone(ZONE);
                    ZonedDateTime end = start.plusMinutes(programme.get("minutes").getAsInt());
                    JsonObject epg = new JsonObject();
                    epg.addProperty("id", String.valueOf(++id));
                    epg.addProperty("epg_id", String.valueOf(id));
                    epg.addProperty("title", base64(programme.get("title").getAsString()));
                    epg.addProperty("description", base64(programme.get("description").getAsString()));
                    epg.addProperty("lang", "en");
                    epg.addProperty("start", start.format(format));
                    epg.addProperty("end", end.format(format));
                    epg.addProperty("channel_id", "ch" + streamId);
                    epg.addProperty("start_timestamp", String.valueOf(start.toEpochSecond()));
                    epg.addProperty("stop_timestamp", String.valueOf(end.toEpochSecond()));
                    epg.addProperty("now_playing", start.toEpochSecond() <= now && now < end.toEpochSecond() ? 1 : 0);
                    epg.addProperty("has_archive", end.toEpochSecond() <= now ? 1 : 0);
                    listings.add(epg);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("epg_listings", listings);
        return result;
    }

    private JsonObject account(String name) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("account").getAsString().equals(name)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The query parameters and, for a form POST, the body's. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length > 0) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Header&lt;T&gt;, the reply of the app's calls: {code, msg, data}. */
    static JsonObject header(int code, String msg, JsonElement body) {
        JsonObject header = new JsonObject();
        header.addProperty("code", code);
        header.addProperty("msg", msg);
        header.add("data", body);
        return header;
    }

    /** The JSON object of a data file on the class path, e.g. /server/api-data.json. */
    static JsonObject readJson(String resource) {
        try (InputStream in = ApiServer.class.getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("no server data " + resource, e);
        }
    }

    /** The /feedBack report a data parameter holds (a JSON object), or null when it holds none. */
    static JsonObject report(String data) {
        try {
            JsonElement element = JsonParser.parseString(data == null ? "" : data);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A report's field as text; "" when there is no report or no such field, or it is null. */
    static String field(JsonObject report, String name) {
        return report == null || !report.has(name) || report.get(name).isJsonNull() ? "" : report.get(name).getAsString();
    }

    /** The number value holds, or fallback when it holds none. */
    static long parseLong(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    /** The int value holds, or fallback when it holds none. */
    static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    /** A 200 reply with the body as JSON. */
    static void sendJson(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, JSON, body.getBytes(StandardCharsets.UTF_8));
    }

    /** A reply of the given status and content type. */
    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
