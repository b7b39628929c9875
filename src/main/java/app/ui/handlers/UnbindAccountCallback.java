/*
 * Handles the reply to an unbind started from account settings. On code 0 it clears the scan start
 * time, stops the countdown and drops cached update info. It then opens the login screen in a
 * fresh task, marked as an account exit with auto login off, and finishes the settings screen.
 * Other codes show a non-empty server message as a toast.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.box.imtv.App;
import com.box.imtv.bean.Header;
import com.box.imtv.ui.AccountActivity;
import com.box.imtv.ui.TVLoginActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.JsonCallback;
import app.ui.util.CountDownUtils;
import app.ui.util.PrefUtils;

public class UnbindAccountCallback extends JsonCallback<Header> {
    public final AccountActivity activity;

    public UnbindAccountCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Response<Header> response) {
        super.onError(response);
    }

    @Override
    public void onSuccess(Response<Header> response) {
        if (response.body().code == 0) {
            PrefUtils.setScanStartTime(-1);
            CountDownUtils.getInstance().stop();
            App.startTime = 0;
            App.instance.updateInfo = null;

            Intent intent = new Intent(activity, TVLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
            // return to the settings screen after unbinding.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // These extras match the ones CountDownUtils.unbindDevice sends, so the login screen
            // is reached the same way by both routes.
            intent.putExtra("device_account_exit", true);
            intent.putExtra("auto_login", false);
            activity.startActivity(intent);
            activity.finish();
        } else {
            if (!TextUtils.isEmpty(response.body().msg)) {
                Toast.makeText(activity, response.body().msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
