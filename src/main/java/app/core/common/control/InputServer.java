/*
 * getQrContent opens a listening socket on a free port and starts one daemon thread that runs
 * serve on it; stop closes that socket, which ends the thread. serve handles one request per
 * connection through handle. handle parses the request line, headers and optional form body by
 * hand, posts non-blank text to the default EventBus, and answers the root path with the form
 * page. mServerSocket is guarded by this object's lock, and the serving thread uses only the
 * socket it was given.
 */
package app.core.common.control;

import android.util.Log;

import app.core.common.push.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

/**
 * Small HTTP server on the device's local network. A phone that opens its address (the QR code's
 * content) gets a form; the text sent with it (field "text", by POST or in the query) is posted
 * as a MessageEvent, which the search screen puts in its search box. It starts on the first
 * request for its address and serves one connection at a time on a daemon thread.
 */
public class InputServer {

    public static final String TAG = "InputServer";
    /** Code of the MessageEvent that carries the pushed text. */
    public static final int MESSAGE_TEXT = 3001;

    public ServerSocket mServerSocket;

    /** Starts the server if needed and returns the address a phone should open, or "" if it cannot listen. */
    public synchronized String getQrContent() {
        if (mServerSocket == null || mServerSocket.isClosed()) {
            try {
                // Port 0 lets the system pick a free port, so the address, and the QR code built
                // from it, changes after every restart.
                mServerSocket = new ServerSocket(0);
            } catch (IOException e) {
                Log.e(TAG, "Cannot listen", e);
                return "";
            }
            // The thread keeps its own reference, so stop closes this socket and ends its loop
            // without touching any later socket.
            final ServerSocket serverSocket = mServerSocket;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(serverSocket);
                }
            }, TAG);
            thread.setDaemon(true);
            thread.start();
        }
        return "http://" + getLocalAddress() + ":" + mServerSocket.getLocalPort() + "/";
    }

    public synchronized void stop() {
        if (mServerSocket != null) {
            try {
                mServerSocket.close();
            } catch (IOException ignored) {
            }
            mServerSocket = null;
        }
    }

    /** The first site-local IPv4 address, else any non-loopback one, else the loopback address. */
    public static String getLocalAddress() {
        String fallback = "127.0.0.1";
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!(address instanceof Inet4Address)) continue;
                    // Site-local means a private range such as 192.168.x.x, which a phone on the
                    // same network can reach. Other IPv4 addresses become the fallback, the last
                    // one seen winning.
                    if (address.isSiteLocalAddress()) return address.getHostAddress();
                    fallback = address.getHostAddress();
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "No network interfaces: " + e);
        }
        return fallback;
    }

    public void serve(ServerSocket serverSocket) {
        while (!serverSocket.isClosed()) {
            // try-with-resources closes each socket after one request, matching the Connection:
            // close reply.
            try (Socket socket = serverSocket.accept()) {
                // A client that sends nothing for 10 seconds gets a SocketTimeoutException instead
                // of blocking the only serving thread.
                socket.setSoTimeout(10000);
                handle(socket.getInputStream(), socket.getOutputStream());
            } catch (IOException | RuntimeException e) {
                // Closing the server socket in stop makes accept throw, and the closed check keeps
                // that from being logged before the loop ends. RuntimeException is caught too, so
                // a bad Content-Length drops that connection without a reply but keeps the server
                // running.
                if (!serverSocket.isClosed()) Log.w(TAG, "Request failed: " + e);
            }
        }
    }

    public void handle(InputStream in, OutputStream out) throws IOException {
        String requestLine = readLine(in);
        if (requestLine == null) return;
        // "POST /?text=a HTTP/1.1" gives method POST and target "/?text=a". A line with fewer than
        // two parts is dropped without a reply.
        String[] parts = requestLine.split(" ");
        if (parts.length < 2) return;
        String method = parts[0];
        String target = parts[1];
        int contentLength = 0;
        String header;
        // Headers are read until the blank line or the end of the stream. Only Content-Length is
        // used, and a repeated one replaces the earlier value.
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                contentLength = Integer.parseInt(header.substring(colon + 1).trim());
            }
        }
        String text = null;
        int question = target.indexOf('?');
        if (question >= 0) {
            text = getParam(target.substring(question + 1), "text");
        }
        // Form text, when present, overrides the query text. The body is read only for a POST with
        // a positive length, and reading stops early if the client closes.
        if ("POST".equalsIgnoreCase(method) && contentLength > 0) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read = 0;
            while (read < contentLength) {
                int n = in.read(chunk, 0, Math.min(chunk.length, contentLength - read));
                if (n < 0) break;
                body.write(chunk, 0, n);
                read += n;
            }
            String formText = getParam(new String(body.toByteArray(), StandardCharsets.UTF_8), "text");
            if (formText != null) text = formText;
        }
        // The path is checked only after the body is read. Any method reaching "/" gets the form,
        // for example a plain GET from the phone's browser.
        String path = question >= 0 ? target.substring(0, question) : target;
        if (!"/".equals(path)) {
            respond(out, "404 Not Found", "Not found");
            return;
        }
        String note = "";
        if (text != null && !text.trim().isEmpty()) {
            EventBus.getDefault().post(new MessageEvent(MESSAGE_TEXT, text.trim()));
            note = "<p>Sent: " + escapeHtml(text.trim()) + "</p>";
        }
        respond(out, "200 OK", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>Search</title></head><body>"
                + "<form method=\"post\" action=\"/\"><input name=\"text\" autofocus>"
                + "<button type=\"submit\">Search</button></form>" + note + "</body></html>");
    }

    public static String getParam(String query, String name) {
        // The first pair whose key matches exactly wins, and keys are not decoded.
        // "a=1&text=hi+there%21" gives "hi there!", a bare "text" gives "", and a malformed escape
        // such as "%zz" gives null.
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            if (!name.equals(key)) continue;
            try {
                return URLDecoder.decode(eq >= 0 ? pair.substring(eq + 1) : "", "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    public static String escapeHtml(String text) {
        // & is replaced first so the entities added afterwards are not escaped again: "<" becomes
        // "&lt;", not "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void respond(OutputStream out, String status, String html) throws IOException {
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        // Content-Length counts the UTF-8 bytes, not the chars, so non-ASCII text is sized
        // correctly.
        String head = String.format(Locale.US, "HTTP/1.1 %s\r\nContent-Type: text/html; charset=utf-8\r\n"
                + "Content-Length: %d\r\nConnection: close\r\n\r\n", status, body.length);
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** Reads one CRLF- or LF-ended header line as ISO-8859-1; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') break;
            if (b != '\r') line.write(b);
        }
        // Null only when the stream ended before any byte. A last line without LF is still
        // returned, and an empty line ends the headers.
        if (b == -1 && line.size() == 0) return null;
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
