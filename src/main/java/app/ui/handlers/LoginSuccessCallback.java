/*
 * Handles the reply to a login request. A code of 0 resets the scan start time, stops the shared
 * countdown and clears cached app state, then asks the login screen to load the account from the
 * login URL. Any other code shows the server message as a short toast when that message is not
 * empty.
 */
package app.ui.handlers;

import android.text.TextUtils;
import android.widget.Toast;

import com.box.imtv.App;
import com.box.imtv.bean.Header;
import com.box.imtv.ui.TVLoginActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.JsonCallback;
import app.ui.util.ApiUrls;
import app.ui.util.CountDownUtils;
import app.ui.util.PrefUtils;

public class LoginSuccessCallback extends JsonCallback<Header> {
    public final TVLoginActivity activity;

    public LoginSuccessCallback(final TVLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Response<Header> response) {
        // Only delegates to JsonCallback, so the login screen gets no extra handling on failure.
        super.onError(response);
    }

    @Override
    public void onSuccess(Response<Header> response) {
        if (response.body().code == 0) {
            // Writes -1, the same value every unbind path writes, so getRemainingTime no longer
            // measures from an earlier scan.
            PrefUtils.setScanStartTime(-1);
            CountDownUtils.getInstance().stop();
            App.startTime = 0;
            App.instance.updateInfo = null;

            activity.loadAccount(ApiUrls.getLoginUrl(), true);
        } else {
            if (!TextUtils.isEmpty(response.body().msg)) {
                Toast.makeText(activity, response.body().msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
