package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Stand-in for OkGo's HttpLoggingInterceptor (not served by any registry): logs each call to a
 * java.util.logging Logger named by the tag, in as much detail as the print level asks (the
 * request and status line, then headers, then bodies). Nothing is logged at level NONE or when
 * the log ("colour") level is OFF.
 */
public class HttpLoggingInterceptor implements Interceptor {

    /** How much of each call is logged. */
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private static final long MAX_BODY = 1024 * 1024;

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    /** The java.util.logging level the lines are logged at. */
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level == null ? Level.NONE : level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        java.util.logging.Level logLevel = colorLevel;
        if (level == Level.NONE || logLevel == null || logLevel == java.util.logging.Level.OFF) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean bodies = level == Level.BODY;

        logger.log(logLevel, "--> " + request.method() + " " + request.url());
        if (headers) {
            logger.log(logLevel, request.headers().toString());
        }
        RequestBody requestBody = request.body();
        // Logs any request body as UTF-8 text; OkGo's interceptor prints a request body only when
        // its content type is plain text, and otherwise notes it as binary and omitted.
        if (bodies && requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            logger.log(logLevel, buffer.readUtf8());
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(logLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        logger.log(logLevel, "<-- " + response.code() + " " + response.message() + " "
                + response.request().url() + " (" + tookMs + "ms)");
        if (headers) {
            logger.log(logLevel, response.headers().toString());
        }
        if (bodies && response.body() != null) {
            logger.log(logLevel, response.peekBody(MAX_BODY).string());
        }
        return response;
    }
}
