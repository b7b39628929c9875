package playerkit.subtitle;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for playerbase's subtitle loader (not served by any registry): reads a SubRip (.srt)
 * file from an http(s) address or a local path on a background thread and parses it into cues;
 * the result or the failure is delivered on the main thread.
 */
public final class SubtitleLoader {

    /** Told when a subtitle file cannot be read. */
    public interface OnSubtitleDownloadListener {

        void onDownloadOnError(Exception exception);
    }

    /** One timed subtitle text, start and end in milliseconds. */
    public static final class Cue {
        public final long start;
        public final long end;
        public final String text;

        Cue(long start, long end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    /** Receives the parsed cues, ordered by start time. */
    public interface Callback {

        void onLoaded(List<Cue> cues);
    }

    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    /** Starts loading path; nothing is delivered after {@link #cancel()}. */
    public void load(String path, Callback callback, OnSubtitleDownloadListener errorListener) {
        Thread worker = new Thread(() -> {
            try {
                List<Cue> cues = parseSrt(read(path));
                mainHandler.post(() -> {
                    if (!cancelled) {
                        callback.onLoaded(cues);
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (!cancelled && errorListener != null) {
                        errorListener.onDownloadOnError(e);
                    }
                });
            }
        }, "SubtitleLoader");
        worker.setDaemon(true);
        worker.start();
    }

    public void cancel() {
        cancelled = true;
    }

    private static String read(String path) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                int code = connection.getResponseCode();
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + path);
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(path.startsWith("file://") ? path.substring(7) : path);
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Parses SubRip text: blocks of an optional index line, a timing line and text lines. */
    static List<Cue> parseSrt(String text) {
        List<Cue> cues = new ArrayList<>();
        String[] lines = text.replace("\uFEFF", "").replace("\r\n", "\n").replace('\r', '\n').split("\n");
        int i = 0;
        while (i < lines.length) {
            Matcher matcher = TIMING.matcher(lines[i]);
            if (!matcher.find()) {
                i++;
                continue;
            }
            long start = millis(matcher, 1);
            long end = millis(matcher, 5);
            StringBuilder body = new StringBuilder();
            i++;
            while (i < lines.length && !lines[i].trim().isEmpty()) {
                if (body.length() > 0) {
                    body.append('\n');
                }
                body.append(lines[i].replaceAll("<[^>]*>", ""));
                i++;
            }
            cues.add(new Cue(start, end, body.toString()));
        }
        Collections.sort(cues, (x, y) -> Long.compare(x.start, y.start));
        return cues;
    }

    private static long millis(Matcher m, int group) {
        String fraction = (m.group(group + 3) + "00").substring(0, 3);
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(fraction);
    }
}
