/*
 * Shows a yes/no prompt with a message and two buttons, and reports the choice through an optional
 * ConfirmListener. The views are looked up in onCreate, so messageText and both buttons stay null
 * until the dialog is first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tv.playback.R;

public class ConfirmDialog extends Dialog {
    public TextView messageText;
    public Button okButton;
    public Button cancelButton;
    /**
     * Optional; when null, either button only closes the dialog.
     */
    public  ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);

        // The Back key cannot close it, so the user closes it only with one of the two buttons,
        // and each button fires its own callback after dismissing.
        setCancelable(false);

        messageText = (TextView) findViewById(R.id.tv_content);
        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
