/*
 * Generic envelope with public msg, data, code and etag fields.
 */
package com.box.imtv.bean;

import java.io.Serializable;

public class Header<T> implements Serializable {
    public  String msg;
    public  T data;
    public  int code;
    public  String etag;
}
