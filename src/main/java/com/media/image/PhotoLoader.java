/*
 * Static entry point that returns Glide's request manager for a context; the private constructor
 * prevents instances.
 */
package com.media.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide: requests are tied to the lifecycle of the given context.
 */
public final class PhotoLoader {

    private PhotoLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
