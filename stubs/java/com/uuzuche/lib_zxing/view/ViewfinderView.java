package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for lib_zxing's ViewfinderView (not served by any registry): an overlay that marks the
 * possible result points reported while scanning, each as a small dot.
 */
public class ViewfinderView extends View {

    /** Only the most recent points are kept and drawn. */
    private static final int MAX_POINTS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> points = new ArrayList<>();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
    }

    /** Adds a point to mark; may be called from any thread. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (points) {
            points.add(point);
            if (points.size() > MAX_POINTS) {
                points.remove(0);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the point dots; lib_zxing's ViewfinderView also shades the area around the
        // scan frame and draws the frame and a scan line.
        float radius = 6f * getResources().getDisplayMetrics().density;
        synchronized (points) {
            for (ResultPoint point : points) {
                canvas.drawCircle(point.getX(), point.getY(), radius, paint);
            }
        }
    }
}
