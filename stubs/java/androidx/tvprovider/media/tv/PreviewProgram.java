/*
 * Keeps only a title, a description and a poster URI; androidx's PreviewProgram holds many more
 * columns in ContentValues and has toContentValues.
 */
package androidx.tvprovider.media.tv;

import android.net.Uri;

/**
 * Stand-in for androidx tvprovider's {@code PreviewProgram} (tvprovider is not served here): a
 * home-screen preview program with a title, a description and a poster image, made with
 * {@link Builder}.
 */
public final class PreviewProgram {

    private final String title;
    private final String description;
    private final Uri posterArtUri;

    private PreviewProgram(Builder builder) {
        this.title = builder.title;
        this.description = builder.description;
        this.posterArtUri = builder.posterArtUri;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Uri getPosterArtUri() {
        return posterArtUri;
    }

    /** Collects the values of a new program. */
    public static final class Builder {

        private String title;
        private String description;
        private Uri posterArtUri;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setPosterArtUri(Uri posterArtUri) {
            this.posterArtUri = posterArtUri;
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(this);
        }
    }
}
