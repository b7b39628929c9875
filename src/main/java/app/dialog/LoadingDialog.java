/*
 * Shows a LoadingView with a caller-supplied message while work runs. LoadingDialogBuilder only
 * carries the context and message into the constructor. The view is made visible in show and
 * hidden again on dismiss, and Back or an outside tap cancels the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.box.imtv.widgets.LoadingView;
import com.tv.playback.R;

public class LoadingDialog extends Dialog {
    public LoadingView        loadingView;
    public LoadingDialogBuilder builder;

    public LoadingDialog(LoadingDialogBuilder builder) {
        super(builder.context, R.style.custom_dialog);
        this.builder = builder;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog);
        loadingView = findViewById(R.id.loadView);
        loadingView.setDelay(80);
        // message is read only here, so changing the builder after the first show has no effect.
        loadingView.setLoadingText(builder.message);

        // This replaces any dismiss listener set before the first show.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadingView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void show() {
        super.show();
        loadingView.setVisibility(View.VISIBLE);
    }

    public static class LoadingDialogBuilder{
        public Context context;
        public CharSequence message;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }
    }
}
