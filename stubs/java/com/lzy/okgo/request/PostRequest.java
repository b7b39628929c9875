package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's PostRequest (not served by any registry): a POST whose parameters are sent
 * as a form body. The work is done by com.lzy.okgo.request.base.Request.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
