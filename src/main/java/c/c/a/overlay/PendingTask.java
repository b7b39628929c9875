/*
 * Builds a top-aligned floating window that shows a scrolling message as soon as it is
 * constructed. The constructor inflates the layout, finds the message view and adds the inflated
 * view straight to the window manager, so the overlay is on screen once construction returns.
 * hide() only sets that view to GONE and leaves it attached to the window.
 */
package c.c.a.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.ui.util.ScreenUtil;

import com.tv.playback.R;
import com.tv.playback.view.MarqueeTextView;

public class PendingTask {
    public Context context;
    public View floatingView;
    public WindowManager windowManager;
    public MarqueeTextView messageView;

    public PendingTask(@NonNull Context context) {
        this.context = context;
        // Width uses the larger screen dimension, so the overlay spans the long side in either
        // orientation.
        final int screenWidth = ScreenUtil.getMaxScreenSize(context);
        final int screenHeight = ScreenUtil.getMinScreenSize(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        floatingView = inflater.inflate(R.layout.layout_floating_scroll_textview, null);
        messageView = floatingView.findViewById(R.id.tv_scroll_message);
        WindowManager.LayoutParams params;
        // From Android O onward, overlay windows must use TYPE_APPLICATION_OVERLAY, and older
        // releases fall back to TYPE_TOAST. FLAG_NOT_FOCUSABLE keeps key input going to the app
        // beneath.
        params = new WindowManager.LayoutParams(
                screenWidth,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(floatingView, params);
    }

    public void hide() {
        if (floatingView != null)
            floatingView.setVisibility(View.GONE);
    }
}
