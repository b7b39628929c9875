/*
 * Holds one BannerConfig reference; BannerPageTransformerHolder shares its own config through it.
 */
package banner.config;

public class BannerConfigWrapper {

    public final BannerConfig config;

    public BannerConfigWrapper(BannerConfig config) {
        this.config = config;
    }

}
