/*
 * The constructor adds one full-size ShimmerView. startShimmer brings it to the front and animates
 * its progress from 0 to 1 over 800 ms. Each step calls setProgress, which invalidates, and onDraw
 * shifts a diagonal gradient across the view by that progress. The view draws only while its
 * animating flag is set and once it has a size.
 */
package c.c.a.overlay.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that lays a shimmer view over its children: a light band that sweeps once across the
 * frame when startShimmer() runs. ShimmerAnimatorListener keeps the shimmer view's animating flag
 * in step with the sweep.
 */
public class ShimmerContainer extends FrameLayout {

    private static final long SHIMMER_DURATION = 800L;

    public final ShimmerView shimmerView;

    public ShimmerContainer(Context context) {
        this(context, null);
    }

    public ShimmerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shimmerView = new ShimmerView(context);
        addView(shimmerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sweeps the light band once from the left edge to the right edge.
     */
    public void startShimmer() {
        // Children added after the constructor would draw over the shimmer; moving it to the end
        // of the child list makes it draw last, on top.
        shimmerView.bringToFront();
        // The animator finds setProgress by name through reflection, so that method must keep its
        // name and its public float signature.
        ObjectAnimator animator = ObjectAnimator.ofFloat(shimmerView, "progress", 0f, 1f);
        animator.setDuration(SHIMMER_DURATION);
        animator.addListener(new ShimmerAnimatorListener(this));
        animator.start();
    }

    /**
     * Draws the light band while its animating flag is set.
     */
    public static class ShimmerView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix mMatrix = new Matrix();
        private LinearGradient mGradient;
        private boolean mShimmerAnimating;
        private float mProgress;

        public ShimmerView(Context context) {
            super(context);
        }

        public void setShimmerAnimating(boolean animating) {
            this.mShimmerAnimating = animating;
            invalidate();
        }

        public void setProgress(float progress) {
            this.mProgress = progress;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Rebuilt on every size change. The band runs from the top-left corner to one third of
            // the width at the bottom and is white at 0x66 alpha in the middle; CLAMP keeps the
            // transparent end colours beyond it.
            mGradient = new LinearGradient(0, 0, w / 3f, h,
                    new int[]{Color.TRANSPARENT, Color.argb(0x66, 0xFF, 0xFF, 0xFF), Color.TRANSPARENT},
                    null, Shader.TileMode.CLAMP);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Before the first size change there is no gradient, so nothing is drawn.
            if (!mShimmerAnimating || mGradient == null) {
                return;
            }
            float bandWidth = getWidth() / 3f;
            // The band starts one band width left of the view and ends at its right edge. For
            // example, at width 300 the band is 100, progress 0 shifts by -100 and progress 1
            // shifts by -100 + 400 = 300.
            mMatrix.setTranslate(-bandWidth + (getWidth() + bandWidth) * mProgress, 0);
            mGradient.setLocalMatrix(mMatrix);
            mPaint.setShader(mGradient);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }
    }
}
