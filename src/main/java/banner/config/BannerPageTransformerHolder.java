/*
 * Owns a composite ViewPager2 page transformer and the banner config; updatePageTransformer swaps
 * the single page transformer it manages inside the composite, and other transformers in the
 * composite stay in place.
 */
package banner.config;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.transform.OverlapPageTransformer;
import com.zhpan.bannerview.transform.ScaleInTransformer;

public class BannerPageTransformerHolder {

    public final CompositePageTransformer compositeTransformer;
    public ViewPager2.PageTransformer pageTransformer;
    public MarginPageTransformer marginTransformer;
    public BannerConfig config;
    public final BannerConfigWrapper configWrapper;

    public BannerPageTransformerHolder() {
        config = new BannerConfig();
        configWrapper = new BannerConfigWrapper(config);
        compositeTransformer = new CompositePageTransformer();
    }

    public BannerConfig getConfig() {
        // config is public and may be set to null; a fresh config made here is not seen by
        // configWrapper, which keeps the constructor's instance.
        if (this.config == null) {
            this.config = new BannerConfig();
        }

        return this.config;
    }

    public void updatePageTransformer(boolean isScale, float scaleFactor) {
        // Removing the previous transformer first keeps at most one transformer from this method
        // in the composite.
        if (this.pageTransformer != null) {
            compositeTransformer.removeTransformer(this.pageTransformer);
        }

        if (isScale) {
            this.pageTransformer = new OverlapPageTransformer(config.indicatorStyle, scaleFactor, 0.0F, 1.0F, 0.0F);
        } else {
            this.pageTransformer = new ScaleInTransformer(scaleFactor);
        }

        compositeTransformer.addTransformer(this.pageTransformer);
    }
}
