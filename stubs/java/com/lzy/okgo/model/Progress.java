package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Progress (not served by any registry): how far a download has come.
 */
public class Progress {

    /** Name of the file being written. */
    public final String fileName;
    /** Share of the body received, 0 to 1 (0 while the length is unknown). */
    public final float fraction;

    public Progress(String fileName, float fraction) {
        this.fileName = fileName;
        this.fraction = fraction;
    }
}
