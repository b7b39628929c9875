package server;

import static server.ApiServer.field;
import static server.ApiServer.header;
import static server.ApiServer.parseInt;
import static server.ApiServer.readJson;
import static server.ApiServer.report;
import static server.ApiServer.send;
import static server.ApiServer.sendJson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The account and device calls of the API server stand-in (see {@link ApiServer}), from the data
 * file server/account-data.json (releases offered to named accounts, the general feedback type).
 * Every call carries the common request parameters (account, pwd, device_tag, ver), and ApiServer
 * has refused it already unless the account may sign in:
 * <ul>
 * <li>/unbind -> Header: code 0 (the device leaves the account, kept in {@link #unbound}).</li>
 * <li>/u1 for an account a release of the data names -> Header&lt;Update&gt;: the release when its
 * version_code is newer than ver (else code 1), its app_url on this server and the MD5 and size of
 * the file served there. Other accounts get ApiServer's answer.</li>
 * <li>/apk/&lt;apk_name&gt; -> the release's file: apk_size bytes made from its name.</li>
 * <li>/feedBack whose report (data={error_type, error_content, client_language}) is of the general
 * type -> Header&lt;String&gt;: code 0 with the report's number once the text is not empty,
 * else 1 with the reason. Kept in {@link #feedback}.</li>
 * </ul>
 */
public class AccountApi {
    private static AccountApi instance;

    private final JsonObject data;
    /** Device tags that left their account through /unbind, oldest first. */
    public final List<String> unbound = new ArrayList<>();
    /** General feedback reports received, newest last. */
    public final List<JsonObject> feedback = new ArrayList<>();

    public static synchronized AccountApi get() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    public AccountApi() {
        data = readJson("/server/account-data.json");
    }

    /** The calls this class answers: see the class comment. */
    public static boolean serves(String path, Map<String, String> params) {
        switch (path) {
            case "/unbind":
                return true;
            case "/u1":
                return get().release(params.get("account")) != null;
            case "/feedBack":
                return get().data.get("feedback_type").getAsString().equals(field(report(params.get("data")), "error_type"));
            default:
                return path.startsWith("/apk/");
        }
    }

    public void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        switch (path) {
            case "/unbind":
                sendJson(exchange, unbind(params));
                break;
            case "/u1":
                sendJson(exchange, upgrade(params, base));
                break;
            case "/feedBack":
                sendJson(exchange, feedback(params));
                break;
            default:
                JsonObject release = releaseByFile(path.substring("/apk/".length()));
                if (release == null) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/vnd.android.package-archive", apk(release));
                }
        }
    }

    private synchronized JsonObject unbind(Map<String, String> params) {
        unbound.add(params.getOrDefault("device_tag", ""));
        return header(0, "The device has left account " + params.get("account"), null);
    }

    private JsonObject upgrade(Map<String, String> params, String base) {
        JsonObject release = release(params.get("account"));
        int version = parseInt(params.get("ver"), 0);
        if (release.get("version_code").getAsInt() <= version) {
            return header(1, "Already the latest version", null);
        }
        JsonObject update = new JsonObject();
        for (String key : new String[]{"app_pkg", "version_name", "version_code", "update_time", "app_content", "app_force_update"}) {
            update.add(key, release.get(key));
        }
        byte[] apk = apk(release);
        update.addProperty("app_url", base + "/apk/" + release.get("apk_name").getAsString());
        update.addProperty("app_md5", md5(apk));
        update.addProperty("app_size", apk.length);
        return header(0, "ok", update);
    }

    private synchronized JsonObject feedback(Map<String, String> params) {
        JsonObject report = report(params.get("data"));
        if (field(report, "error_content").trim().isEmpty()) {
            return header(1, "The feedback is empty", null);
        }
        report.addProperty("account", params.get("account"));
        feedback.add(report);
        return header(0, "Thank you: feedback #" + feedback.size() + " received",
                new JsonPrimitive(String.valueOf(feedback.size())));
    }

    /** The release offered to the named account, or null. */
    private JsonObject release(String account) {
        for (JsonElement element : data.getAsJsonArray("releases")) {
            for (JsonElement name : element.getAsJsonObject().getAsJsonArray("accounts")) {
                if (name.getAsString().equals(account)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject releaseByFile(String name) {
        for (JsonElement element : data.getAsJsonArray("releases")) {
            if (element.getAsJsonObject().get("apk_name").getAsString().equals(name)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The release's file: its name and version repeated up to apk_size bytes. */
    private static byte[] apk(JsonObject release) {
        byte[] pattern = (release.get("apk_name").getAsString() + " " + release.get("version_name").getAsString() + "\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[release.get("apk_size").getAsInt()];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = pattern[i % pattern.length];
        }
        return apk;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
