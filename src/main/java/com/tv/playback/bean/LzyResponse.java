/*
 * Generic response envelope carrying a status code, a message and a payload of type T, with public
 * fields. toString prints each field on its own line and relies on the payload's own toString.
 */
package com.tv.playback.bean;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    //定义 输出返回数据 的变量
    public int code;
    public String msg;
    public T data;

    /**
     * The class is Serializable, but serializing an instance succeeds only if the runtime object
     * in data is itself serializable.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n" + '}';
    }
}
