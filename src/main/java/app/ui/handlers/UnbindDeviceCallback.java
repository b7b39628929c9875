/*
 * Reports the result of an unbind started from the binding screen. Success shows the QR code area,
 * resets the same scan and countdown state as the other unbind paths, and sets the status to
 * unbound with false. Failure, whether an error or a non-zero code, restores the unbind status
 * with true so the user can try again. A non-empty server message is also shown as a toast.
 */
package app.ui.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.box.imtv.App;
import com.box.imtv.bean.Header;
import com.box.imtv.ui.BindingDeviceActivity;
import com.lzy.okgo.model.Response;
import com.tv.playback.R;

import app.http.callback.JsonCallback;
import app.ui.util.CountDownUtils;
import app.ui.util.PrefUtils;

public class UnbindDeviceCallback extends JsonCallback<Header> {
    public final BindingDeviceActivity activity;

    public UnbindDeviceCallback(final BindingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Response<Header> response) {
        super.onError(response);

        // Runs after the base handling, so the unbind action is restored on every error reply.
        activity.setStatus(true, R.string.unbind);
    }

    @Override
    public void onSuccess(Response<Header> response) {
        if (response.body().code == 0) {
            activity.mFlQrcode.setVisibility(View.VISIBLE);
            PrefUtils.setScanStartTime(-1);
            CountDownUtils.getInstance().stop();
            App.startTime = 0;
            App.instance.updateInfo = null;

            activity.setStatus(false, R.string.unbound);
        } else {
            activity.setStatus(true, R.string.unbind);
            if (!TextUtils.isEmpty(response.body().msg)) {
                Toast.makeText(activity, response.body().msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
