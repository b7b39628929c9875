package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's AbsCallback (not served by any registry): what a request reports to, on the
 * main thread and in this order: onStart, then onSuccess or onError, then onFinish. A subclass
 * supplies {@link #convertResponse}, which runs on OkHttp's worker thread.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    /** Before the call is sent; the request may still be given parameters and headers. */
    @SuppressWarnings("rawtypes")
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** A 2xx reply, converted. */
    public void onSuccess(Response<T> response) {
    }

    /** A failure: no reply, a non-2xx reply, or a body that could not be converted. */
    public void onError(Response<T> response) {
    }

    /** After onSuccess or onError. */
    public void onFinish() {
    }

    /** Download progress (see FileCallback). */
    public void downloadProgress(Progress progress) {
    }
}
