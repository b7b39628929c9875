/*
 * Carries only code and msg. toLzyResponse copies both into a new LzyResponse<Void> and sets
 * nothing else on it.
 */
package com.box.imtv.bean;

import java.io.Serializable;

/**
 * Server envelope without data, read for LzyResponse&lt;Void&gt; and then wrapped as one.
 */
public class SimpleResponse implements Serializable {

    /**
     * A fixed value keeps serialised forms readable while the class stays unchanged.
     */
    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public String msg;

    public LzyResponse<Void> toLzyResponse() {
        LzyResponse<Void> lzyResponse = new LzyResponse<>();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
