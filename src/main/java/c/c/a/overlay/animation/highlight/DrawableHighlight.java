/*
 * Draws a focus border and a shadow, each as a drawable stretched over the main view's current
 * size and pushed outward by the drawable's own padding plus a per-side inset. The two draw
 * methods are independent. Each does nothing while its drawable is null, and both need mainView to
 * be set before they run.
 */
package c.c.a.overlay.animation.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.box.imtv.widgets.focus.MainUpView;

/**
 * This class is the implementation of a drawable based focus highlighter.
 * It draws two drawables: 1.) a shadow and 2.) a focus highlighted border.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DrawableHighlight extends HighlightBase {
    // Extra outward offsets in pixels for each side, rounded to the nearest integer when bounds
    // are set; zero means the drawable extends only by its padding.
    public RectF shadowInsets = new RectF(0, 0, 0, 0);
    public RectF focusInsets = new RectF(0, 0, 0, 0);

    public Drawable shadowDrawable;
    public Drawable focusDrawable;

    public MainUpView mainView;
    public Context context;

    public void drawFocus(Canvas canvas) {
        if (focusDrawable != null) {
            int expandWidth = mainView.getWidth();
            int expandHeight = mainView.getHeight();

            Drawable p = focusDrawable;
            Rect pad = new Rect();
            p.getPadding(pad);
            // Example: a 200x100 view with padding 10 on every side and a left inset of 4.4 gives
            // bounds left -14, top -10, right 210, bottom 110.
            p.setBounds(-pad.left - (int) Math.rint(focusInsets.left),
                    -pad.top - (int) Math.rint(focusInsets.top),
                    expandWidth + pad.right + (int) Math.rint(focusInsets.right),
                    expandHeight + pad.bottom + (int) Math.rint(focusInsets.bottom));
            p.draw(canvas);
        }
    }

    public void drawShadow(Canvas canvas) {
        if (shadowDrawable != null) {
            int expandWidth = mainView.getWidth();
            int expandHeight = mainView.getHeight();

            Drawable p = shadowDrawable;
            Rect pad = new Rect();
            p.getPadding(pad);

            p.setBounds(-pad.left - (int) Math.rint(shadowInsets.left),
                    -pad.top - (int) Math.rint(shadowInsets.top),
                    expandWidth + pad.right + (int) Math.rint(shadowInsets.right),
                    expandHeight + pad.bottom + (int) Math.rint(shadowInsets.bottom));
            p.draw(canvas);
        }

    }

    public class SizeWrapper {
        public SizeWrapper(View view) {
        }
    }
}
