/*
 * appendUrl joins base, size and the relative path. Base and size come from the cached
 * sConfiguration when it holds a secure base URL, otherwise from the two constants; the
 * configuration is assigned from outside.
 */
package com.box.imtv.bean.tmdb;

import java.util.List;

/**
 * TMDB image addresses: relative image paths are joined to the image base of the TMDB
 * configuration once one has been read, else to TMDB's documented default base and poster size.
 */
public final class TmdbUtils {

    static final String DEFAULT_IMAGE_BASE = "https://image.tmdb.org/t/p/";
    static final String DEFAULT_POSTER_SIZE = "w500";

    /**
     * The TMDB /configuration answer; null until read.
     */
    public static Configuration sConfiguration;

    private TmdbUtils() {
    }

    /**
     * Full URL of a relative poster path such as "/abc.jpg"; an empty or null path is returned
     * as it is, so callers show their placeholder.
     */
    public static String appendUrl(String path) {
        if (path == null || path.isEmpty()) {
            return path;
        }
        String base = DEFAULT_IMAGE_BASE;
        String size = DEFAULT_POSTER_SIZE;
        Configuration.Images images = sConfiguration != null ? sConfiguration.images : null;
        // Without a secure base the whole configuration is ignored, poster sizes included.
        if (images != null && images.secure_base_url != null) {
            base = images.secure_base_url;
            // Sizes run from small to "original"; the largest is taken when w500 is not offered.
            List<String> sizes = images.poster_sizes;
            // For example, sizes [w92, w154, original] lack w500, so "original" is used; with w500
            // listed, or an empty list, w500 stays.
            if (sizes != null && !sizes.isEmpty() && !sizes.contains(DEFAULT_POSTER_SIZE)) {
                size = sizes.get(sizes.size() - 1);
            }
        }
        // For example, "/abc.jpg" with no configuration gives DEFAULT_IMAGE_BASE + "w500/abc.jpg".
        return base + size + path;
    }

    /**
     * The part of the TMDB configuration that image addresses need. Field names match the JSON
     * keys.
     */
    public static class Configuration {
        /**
         * Null when the answer had no images object; appendUrl then uses the defaults.
         */
        public Images images;

        public static class Images {
            public String secure_base_url;
            public List<String> poster_sizes;
        }
    }
}
