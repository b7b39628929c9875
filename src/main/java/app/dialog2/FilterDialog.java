/*
 * Full-screen filter dialog whose grid slides down from above when shown and slides back up before
 * the dialog really closes. onShow starts the entrance slide, and the animating flag keeps a
 * repeated show from restarting it mid-slide. dismiss, a touch-down, or pressing down on the last
 * grid item all run the exit slide, and only its end calls the platform dismiss.
 */
package app.dialog2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.box.imtv.base.BaseActivity;
import com.box.imtv.widgets.FilterVerticalGridView;
import com.tv.playback.R;

public class FilterDialog extends Dialog implements DialogInterface.OnShowListener {

    public FilterVerticalGridView gridView;
    /**
     * True from the entrance animation's start to its end; only onShow reads it.
     */
    public boolean animating = false;

    public FilterDialog(@NonNull Context context) {
        super(context, R.style.filter_dialog);
        setContentView(R.layout.dialog_filter);
        // Registering itself as the show listener makes onShow run the slide-in each time the
        // dialog appears.
        setOnShowListener(this);

        gridView = findViewById(R.id.gridview_filter_list);

        if (getWindow() != null) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attr);
        }
    }

    @Override
    public void dismiss() {
        // Animates from 0 to minus the grid's height, moving the grid fully above its resting
        // place; a 600-pixel grid ends at -600.
        ObjectAnimator animator = ObjectAnimator.ofFloat(gridView, "translationY", 0, -gridView.getHeight());
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The real dismiss runs only after the 200 ms slide ends, so the dialog closes
                // after the grid has left view.
                FilterDialog.super.dismiss();
            }
        });
        animator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getWindow() != null) {
            // System bars are hidden again whenever the dialog window attaches.
            BaseActivity.hideSystemUi(getWindow());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Pressing down on the last item (position itemCount - 1, e.g. 9 of 10) closes the
                // dialog instead of moving focus; other keys get the default handling.
                if (gridView.getSelectedPosition() == gridView.getAdapter().getItemCount() - 1) {
                    dismiss();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (!animating) {
            // Starting at minus the height puts the grid above view, so it slides down to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(gridView, "translationY", -gridView.getHeight(), 0);
            animator.setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                    // The grid is made visible as the slide begins.
                    gridView.setVisibility(View.VISIBLE);
                }
            });
            animator.start();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
    }
}
