package com.box.imtv.bean;

import app.ui.helper.StringBuilders;

import java.io.Serializable;

/**
 * <p>描述：服务器返回数据的统一结构</p>
 */
public class LzyResponse<T> implements Serializable {
    /**
     * With a fixed serialVersionUID, saved objects keep loading as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        // data goes through its own toString, and a null data prints as the text null.
        return StringBuilders.newBuilderWith("LzyResponse{\n\tcode=").append(code)
                .append("\n\tmsg='").append(msg)
                .append("'\n\tdata=").append(data)
                .append("\n")
                .append('}').toString();
    }

}
