/** Stand-in for Glide's {@code RoundedCorners} (served: com.github.bumptech.glide:glide:4.12.0). */
package c.d.a.m.p.b;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

/** R8 name of {@link RoundedCorners}, which is final: delegates to one. */
public class t implements Transformation<Bitmap> {

    private final RoundedCorners corners;

    public t(int roundingRadius) {
        corners = new RoundedCorners(roundingRadius);
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
            int outWidth, int outHeight) {
        return corners.transform(context, resource, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        corners.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof t && corners.equals(((t) other).corners);
    }

    @Override
    public int hashCode() {
        return corners.hashCode();
    }
}
