/*
 * Eager singleton created when the class loads. Each load call builds a fresh ImageRequest from
 * Picasso.get(), so all requests share Picasso's default instance and its cache.
 */
package app.media.image;

import com.squareup.picasso.Picasso;

/**
 * The app's entry to Picasso: one shared loader whose {@link #load(String)} starts an
 * {@link ImageRequest} on the default Picasso instance.
 */
public final class ImageLoader {

    private static final ImageLoader sInstance = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return sInstance;
    }

    /**
     * Starts a request for the image at url; nothing is fetched until {@link ImageRequest#into}.
     */
    public ImageRequest load(String url) {
        return new ImageRequest(Picasso.get().load(url));
    }
}
