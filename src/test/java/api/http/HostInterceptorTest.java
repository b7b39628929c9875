/*
 * Starts a local HTTP server on a free port that records each request's path and query and answers
 * 200 with ok. Requests then go through an OkHttp client whose only interceptor is
 * HostInterceptor. One test points the host property at the server and expects the built-in hosts
 * to be rewritten to it. The other expects a refused host to give way to the next one, with
 * ApiUrls.baseUrl keeping the host that answered.
 */
package api.http;

import static org.junit.Assert.assertEquals;

import app.ServerErrorHandler;
import app.common.Utils;
import app.ui.util.ApiUrls;

import com.box.imtv.App;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests to the API hosts written in the code: the host setting, and switching to a host that answers. */
@RunWith(RobolectricTestRunner.class)
public class HostInterceptorTest {
    private HttpServer server;
    private final List<String> received = new ArrayList<>();
    private String serverHost;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().toString());
            // The length 2 matches the two bytes written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Both the system property and the static baseUrl outlive a test, so they are put back to
        // the first built-in host.
        System.clearProperty(HostInterceptor.HOST_PROPERTY);
        ApiUrls.baseUrl = Utils.normalize(ApiUrls.HOSTS[0]);
        server.stop(0);
    }

    private OkHttpClient client(String... hosts) {
        App app = (App) RuntimeEnvironment.getApplication();
        return new OkHttpClient.Builder()
                .addInterceptor(new HostInterceptor(app, hosts, new ServerErrorHandler(app)))
                .build();
    }

    private int get(OkHttpClient client, String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code();
        }
    }

    @Test
    public void hostSettingRewritesTheHostsWrittenInTheCode() throws IOException {
        System.setProperty(HostInterceptor.HOST_PROPERTY, serverHost);
        OkHttpClient client = client(ApiUrls.HOSTS);
        // The request goes to a built-in host name but reaches the local server; only the path and
        // query survive the rewrite.
        assertEquals(200, get(client, "http://portal.example/NewLogin?a=1"));
        assertEquals(200, get(client, "http://playback.example/player_api.php"));
        assertEquals(List.of("/NewLogin?a=1", "/player_api.php"), received);
    }

    @Test
    public void unreachableHostFallsOverToTheNextAndIsRemembered() throws IOException {
        String closedHost;
        // Binding and then closing a socket leaves a port with nothing listening, so connections
        // to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedHost = "http://127.0.0.1:" + socket.getLocalPort();
        }
        OkHttpClient client = client(closedHost, serverHost);
        assertEquals(200, get(client, closedHost + "/u1"));
        // The host that answered replaces the base URL.
        assertEquals(serverHost, ApiUrls.baseUrl);
        // The second request to the closed host goes to the remembered host, and the server sees
        // both paths in order.
        assertEquals(200, get(client, closedHost + "/l1"));
        assertEquals(List.of("/u1", "/l1"), received);
    }
}
