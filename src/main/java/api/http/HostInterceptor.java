/*
 * Rewrites the scheme, host and port of outgoing OkHttp requests and keeps their path and query.
 * When the override property is set, a request aimed at a listed host or a .example host is
 * redirected once and passed on. Otherwise a request to a listed host is tried on each host in
 * turn, starting at mHostIndex, the last host that answered. That index is restored from shared
 * preferences at construction. Whenever another host answers, the index is written back and the
 * error handler is told. Requests to other hosts pass unchanged.
 */
package api.http;

import android.content.Context;
import android.content.SharedPreferences;

import app.ServerErrorHandler;
import app.common.Utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the requests for the API server to one of its hosts. A request built on any of the hosts
 * goes to the host that answered last; when that host cannot be reached or answers with a server
 * error (5xx), the request is sent to the next host in turn, and the host that answers is kept,
 * also across runs, for the requests that follow. When no host answers, the error handler is told
 * and the last error is thrown.
 * <p>
 * When the system property {@value #HOST_PROPERTY} names a host (for example
 * {@code http://127.0.0.1:8080}), every request to a host written in the code (the given hosts and
 * any host of the {@code .example} domain) is sent to that host instead, and no host switching
 * takes place. Without the property the hosts are used as written.
 */
public class HostInterceptor implements Interceptor {

    /** System property naming the host that replaces the hosts written in the code. */
    public static final String HOST_PROPERTY = "api.host";

    private static final String CODE_DOMAIN = ".example";
    private static final String PREFS_NAME = "host_interceptor";
    private static final String KEY_HOST_INDEX = "host_index";

    private final Context mContext;
    private final HttpUrl[] mHosts;
    private final ServerErrorHandler mErrorHandler;
    /**
     * Read and written by every request thread; volatile so each thread sees the latest choice. It
     * stays a valid index whenever any host exists.
     */
    private volatile int mHostIndex;

    public HostInterceptor(Context context, String[] hosts, ServerErrorHandler errorHandler) {
        mContext = context;
        mErrorHandler = errorHandler;
        mHosts = new HttpUrl[hosts.length];
        for (int i = 0; i < hosts.length; i++) {
            mHosts[i] = HttpUrl.get(Utils.normalize(hosts[i]));
        }
        int saved = getPreferences().getInt(KEY_HOST_INDEX, 0);
        // A saved index outside the list, for example when the list now holds fewer hosts, falls
        // back to the first host.
        mHostIndex = (saved >= 0 && saved < mHosts.length) ? saved : 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();

        // The property is read on every request, so setting or clearing it takes effect without
        // rebuilding the client.
        HttpUrl override = getOverrideHost();
        if (override != null) {
            if (isCodeHost(url)) {
                request = request.newBuilder().url(withHost(url, override)).build();
            }
            return chain.proceed(request);
        }

        // Hosts match by scheme, host and port together, so the same host on another port is
        // passed through without switching.
        if (indexOf(url) < 0 || mHosts.length == 0) {
            return chain.proceed(request);
        }

        int firstIndex = mHostIndex;
        IOException lastError = null;
        for (int attempt = 0; attempt < mHosts.length; attempt++) {
            // Round robin from the current host: with three hosts and mHostIndex 2, the order is
            // 2, 0, 1.
            int hostIndex = (firstIndex + attempt) % mHosts.length;
            Request hostRequest = request.newBuilder().url(withHost(url, mHosts[hostIndex])).build();
            boolean lastAttempt = attempt == mHosts.length - 1;
            try {
                Response response = chain.proceed(hostRequest);
                // A 5xx from the final host is not retried. It is returned like any other
                // response, and that host becomes current.
                if (response.code() >= 500 && !lastAttempt) {
                    // The server of this host fails; the next host gets the request.
                    response.close();
                    lastError = new IOException("HTTP " + response.code() + " from " + mHosts[hostIndex]);
                    continue;
                }
                if (hostIndex != mHostIndex) {
                    switchTo(hostIndex);
                }
                return response;
            } catch (IOException e) {
                lastError = e;
            }
        }
        // Reached only when the final host threw, so lastError is that exception and is non-null.
        // The current host stays unchanged.
        mErrorHandler.onServerError(url.toString(), lastError);
        throw lastError;
    }

    /**
     * The host named by {@value #HOST_PROPERTY}, or null when the property is unset, blank or no
     * valid URL.
     */
    public static HttpUrl getOverrideHost() {
        String value = System.getProperty(HOST_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        // HttpUrl.parse gives null for text that is not an http or https URL, so a bad value turns
        // the override off instead of failing requests.
        return HttpUrl.parse(Utils.normalize(value));
    }

    private boolean isCodeHost(HttpUrl url) {
        // HttpUrl keeps hosts in lower case, so the domain test needs no case folding.
        return indexOf(url) >= 0 || url.host().endsWith(CODE_DOMAIN);
    }

    private int indexOf(HttpUrl url) {
        for (int i = 0; i < mHosts.length; i++) {
            HttpUrl host = mHosts[i];
            if (host.host().equalsIgnoreCase(url.host()) && host.port() == url.port()
                    && host.scheme().equals(url.scheme())) {
                return i;
            }
        }
        return -1;
    }

    private static HttpUrl withHost(HttpUrl url, HttpUrl host) {
        // Only scheme, host and port come from the chosen host. A path in a configured host is
        // ignored, and the request keeps its own path, query and fragment.
        return url.newBuilder()
                .scheme(host.scheme())
                .host(host.host())
                .port(host.port())
                .build();
    }

    private void switchTo(int hostIndex) {
        mHostIndex = hostIndex;
        // apply() writes asynchronously, so the choice survives a restart without blocking the
        // request thread.
        getPreferences().edit().putInt(KEY_HOST_INDEX, hostIndex).apply();
        String host = mHosts[hostIndex].toString();
        // HttpUrl writes the root path as a trailing slash; the handler gets the host as the code
        // writes it.
        mErrorHandler.onHostChanged(Utils.normalize(host));
    }

    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
