package com.lzy.okgo.request;

/**
 * Stand-in for OkGo's PostRequest (not served by any registry): a POST whose parameters are sent
 * as a form body. The work is done by com.lzy.okgo.request.base.Request.
 */
public class PostRequest<T> extends c.n.a.l.c.e_2<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
