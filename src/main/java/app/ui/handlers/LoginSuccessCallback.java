package app.ui.handlers;

import android.text.TextUtils;
import android.widget.Toast;

import com.box.imtv.App;
import com.box.imtv.bean.Header;
import com.box.imtv.ui.TVLoginActivity;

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
    public void onError(c.n.a.k.e_2<Header> response) {
        super.onError(response);
    }

    @Override
    public void onSuccess(c.n.a.k.e_2<Header> response) {
        if (response.a.code == 0) {
            PrefUtils.setScanStartTime(-1);
            CountDownUtils.getInstance().stop();
            App.startTime = 0;
            App.instance.updateInfo = null;

            activity.loadAccount(ApiUrls.getLoginUrl(), true);
        } else {
            if (!TextUtils.isEmpty(response.a.msg)) {
                Toast.makeText(activity, response.a.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
