/*
 * Generic response envelope: a code and a message around a typed data payload.
 */
package com.ixnolin.video.bean;

public class VideoHeader<T> {
    public String code;
    public T data;
    public String msg;
}
