/*
 * Asks the user to confirm leaving the app, over a background image taken from
 * App.instance.pauseAd. Confirming dismisses the dialog and, when a listener is set, finishes that
 * listener's activity and ends the process. Cancel or Back only closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.tv.playback.R;
import org.greenrobot.eventbus.EventBus;

import app.params.PreviewStateEvent;

public class ExitAdDialog extends Dialog {
    public  ImageView     adImage;
    /**
     * When set, this must be a BaseActivity.ExitDialogListener, because the OK handler casts it.
     * Any other ExitListener throws ClassCastException on confirm.
     */
    public  ExitListener listener;
    public  Button cancelButton;
    public  Button okButton;

    public interface ExitListener {

    }

    public ExitAdDialog(@NonNull Context context) {
        super(context, R.style.kefu_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_bg);

        setCancelable(true);

        adImage = (ImageView) findViewById(R.id.iv_bg);
        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        // The image loads only when an ad exists with a non-empty URL; otherwise adImage is left
        // as the layout defines it.
        if (App.instance.pauseAd != null && !TextUtils.isEmpty(App.instance.pauseAd.getAd_url())) {
            RequestCreator imageRequest = Picasso.get().load(App.instance.pauseAd.getAd_url());
            // The ad name is Picasso's cache key, so the same image is reused by name; the default
            // shape shows while loading and on error.
            imageRequest.stableKey(App.instance.pauseAd.getName());
            imageRequest.placeholder(R.drawable.bg_shape_default);
            imageRequest.error(R.drawable.bg_shape_default);
            imageRequest.into(adImage, null);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    BaseActivity.ExitDialogListener exitDialogListener = (BaseActivity.ExitDialogListener) listener;
                    exitDialogListener.activity.finish();
                    System.exit(0);
                    EventBus.getDefault().post(new PreviewStateEvent(1081, false));
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
