/*
 * A modal loading dialog that shows a spinning image for as long as it is open. show() starts a
 * linear rotation on the bound image, dismiss() clears it, and the back key is ignored, so the
 * dialog closes only when code calls dismiss().
 */
package com.box.imtv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tv.playback.R;

public class LoginDialog extends Dialog {
    @BindView(R.id.logging_loading_image)
    public ImageView logging_loading_image;
    public Context context;

    public LoginDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the animation after closing stops the endless rotation, so the next show()
        // starts a fresh one.
        logging_loading_image.clearAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_layout);
        // Binding must follow setContentView, because the image view only exists once the layout
        // has been inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // The back key does not close this dialog
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the image is bound before the animation
        // is started on it.
        super.show();
        //播放动画
        Animation rotate_anim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate_anim);
        LinearInterpolator line = new LinearInterpolator();
        // A linear interpolator keeps the spin at constant speed rather than easing at each turn.
        rotate_anim.setInterpolator(line);
        logging_loading_image.startAnimation(rotate_anim);
    }
}
