package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's base Request (not served by any registry): one HTTP call with a tag,
 * parameters and headers, run over OkGo's OkHttp client. A GET sends the parameters in the query,
 * a POST as a form body; the common headers of OkGo go first, the request's own headers after.
 * {@link #execute} reports to the callback on the main thread; a call cancelled by tag reports
 * nothing. R is the concrete request type that the builder methods return.
 */
@SuppressWarnings("rawtypes")
public abstract class Request<T, R extends Request> {

    private final String url;
    private final String method;
    private Object tag;
    private final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();

    /** {@code method} is "GET" or "POST". */
    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** The tag that OkGo.cancelTag matches. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** See HttpParams.put. */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Adds every parameter of {@code more}, replacing values of the same names. */
    public R params(HttpParams more) {
        if (more != null) {
            for (Map.Entry<String, List<String>> entry : more.urlParamsMap.entrySet()) {
                params.urlParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** Accepted and ignored: nothing is cached (NO_CACHE is the only mode). */
    public R cacheKey(String cacheKey) {
        return self();
    }

    /**
     * Runs the call. onStart runs first on the main thread (directly when called there), so it
     * may still add parameters and headers; the reply then arrives as onSuccess or onError,
     * followed by onFinish.
     */
    public void execute(AbsCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable start = () -> {
            callback.onStart(this);
            OkGo okGo = OkGo.getInstance();
            okhttp3.Request request;
            try {
                request = buildRequest(okGo.getCommonHeaders());
            } catch (RuntimeException e) {
                deliver(callback, null, e, null);
                return;
            }
            okGo.getOkHttpClient().newCall(request)
                    .enqueue(new Exchange<>(callback, main, okGo.getRetryCount()));
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    private okhttp3.Request buildRequest(HttpHeaders commonHeaders) {
        HttpUrl httpUrl = HttpUrl.get(url);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    urlBuilder.addQueryParameter(entry.getKey(), value);
                }
            }
            builder.url(urlBuilder.build()).get();
        }
        HttpHeaders all = new HttpHeaders();
        all.put(commonHeaders);
        all.put(headers);
        for (Map.Entry<String, String> header : all.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    /** On the main thread: onSuccess or onError, then onFinish. */
    private static <T> void deliver(AbsCallback<T> callback, T body, Throwable error,
            okhttp3.Response raw) {
        Response<T> response = new Response<>(body, error, raw);
        if (error == null) {
            callback.onSuccess(response);
        } else {
            callback.onError(response);
        }
        callback.onFinish();
    }

    /** Converts the reply off the main thread and posts the outcome unless the call was cancelled. */
    private static final class Exchange<T> implements Callback {

        private final AbsCallback<T> callback;
        private final Handler main;
        private int retriesLeft;

        Exchange(AbsCallback<T> callback, Handler main, int retries) {
            this.callback = callback;
            this.main = main;
            this.retriesLeft = retries;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (call.isCanceled()) {
                return;
            }
            // Retries after any IOException while retries remain; OkGo's request retries only
            // after a SocketTimeoutException.
            if (retriesLeft > 0) {
                retriesLeft--;
                call.clone().enqueue(this);
                return;
            }
            post(call, null, e, null);
        }

        @Override
        public void onResponse(Call call, okhttp3.Response raw) {
            T body = null;
            Throwable error = null;
            try {
                // Every non-2xx reply becomes an error here without conversion; OkGo reports only
                // 404 and codes from 500 up as errors and hands other replies, such as 401, to
                // convertResponse.
                if (raw.isSuccessful()) {
                    body = callback.convertResponse(raw);
                } else {
                    error = new IOException("HTTP " + raw.code() + " " + raw.message()
                            + " from " + raw.request().url());
                }
            } catch (Throwable t) {
                error = t;
            } finally {
                raw.close();
            }
            post(call, body, error, raw);
        }

        private void post(Call call, T body, Throwable error, okhttp3.Response raw) {
            main.post(() -> {
                if (!call.isCanceled()) {
                    deliver(callback, body, error, raw);
                }
            });
        }
    }
}
