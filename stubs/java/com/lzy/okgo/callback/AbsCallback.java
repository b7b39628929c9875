package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's AbsCallback (not served by any registry): what a request reports to, on the
 * main thread and in this order: onStart, then onSuccess or onError, then onFinish. A subclass
 * supplies {@link #convertResponse}, which runs on OkHttp's worker thread.
 *
 * <p>The app overrides these steps with the request, response and progress types under either
 * their readable or their short names. The request calls the readable overload; each overload
 * hands on to the next name of the chain (Response, c.n.a.k.e_2, net.http.model.HttpResponse,
 * net.model.HttpResponse; Request, c.n.a.l.c.e_2; Progress, c.n.a.k.d_2), so whichever one a
 * subclass overrides is reached.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    /** Before the call is sent; the request may still be given parameters and headers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onStart(Request<T, ? extends Request> request) {
        if (request instanceof c.n.a.l.c.e_2) {
            onStart((c.n.a.l.c.e_2<T, ? extends c.n.a.l.c.e_2>) (Request) request);
        }
    }

    @SuppressWarnings("rawtypes")
    public void onStart(c.n.a.l.c.e_2<T, ? extends c.n.a.l.c.e_2> request) {
    }

    /** A 2xx reply, converted. */
    public void onSuccess(Response<T> response) {
        if (response instanceof c.n.a.k.e_2) {
            onSuccess((c.n.a.k.e_2<T>) response);
        }
    }

    public void onSuccess(c.n.a.k.e_2<T> response) {
        if (response instanceof net.http.model.HttpResponse) {
            onSuccess((net.http.model.HttpResponse<T>) response);
        }
    }

    public void onSuccess(net.http.model.HttpResponse<T> response) {
        if (response instanceof net.model.HttpResponse) {
            onSuccess((net.model.HttpResponse<T>) response);
        }
    }

    public void onSuccess(net.model.HttpResponse<T> response) {
    }

    /** A failure: no reply, a non-2xx reply, or a body that could not be converted. */
    public void onError(Response<T> response) {
        if (response instanceof c.n.a.k.e_2) {
            onError((c.n.a.k.e_2<T>) response);
        }
    }

    public void onError(c.n.a.k.e_2<T> response) {
        if (response instanceof net.http.model.HttpResponse) {
            onError((net.http.model.HttpResponse<T>) response);
        }
    }

    public void onError(net.http.model.HttpResponse<T> response) {
        if (response instanceof net.model.HttpResponse) {
            onError((net.model.HttpResponse<T>) response);
        }
    }

    public void onError(net.model.HttpResponse<T> response) {
    }

    /** After onSuccess or onError. */
    public void onFinish() {
    }

    /** Download progress (see FileCallback). */
    public void downloadProgress(Progress progress) {
        if (progress instanceof c.n.a.k.d_2) {
            downloadProgress((c.n.a.k.d_2) progress);
        }
    }

    public void downloadProgress(c.n.a.k.d_2 progress) {
    }
}
