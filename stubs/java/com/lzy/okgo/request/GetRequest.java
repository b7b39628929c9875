package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's GetRequest (not served by any registry): a GET whose parameters go in the
 * query string. The work is done by com.lzy.okgo.request.base.Request.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url, "GET");
    }
}
