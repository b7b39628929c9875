/*
 * Fluent wrapper: each setter changes the wrapped RequestCreator in place and returns this same
 * object, so calls chain and end with into.
 */
package app.media.image;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * One image request built by {@link ImageLoader}: placeholder, error image and transforms are set
 * on the wrapped Picasso request, then {@link #into} loads it into a view.
 */
public class ImageRequest {

    private final RequestCreator mCreator;

    public ImageRequest(RequestCreator creator) {
        mCreator = creator;
    }

    /**
     * Drawable resource shown while the image loads.
     */
    public ImageRequest placeholder(int resId) {
        mCreator.placeholder(resId);
        return this;
    }

    /**
     * Drawable resource shown when the image fails to load.
     */
    public ImageRequest error(int resId) {
        mCreator.error(resId);
        return this;
    }

    /**
     * Each call adds one transformation, and they apply in the order they were added.
     */
    public ImageRequest transform(Transformation transformation) {
        mCreator.transform(transformation);
        return this;
    }

    /**
     * Loads into the view; callback may be null.
     */
    public void into(ImageView target, Callback callback) {
        // Starts the asynchronous load; the callback, when given, hears success or error.
        mCreator.into(target, callback);
    }
}
