/*
 * Extends JsonCallback with an optional modal dialog that is shown when a request starts and
 * dismissed when it finishes or fails, plus a toast on error. onStart replaces JsonCallback's
 * version without calling it, so it adds the same parameters and version header itself.
 */
package app.http.callback;

import android.app.Activity;
import android.view.Window;
import android.widget.Toast;

import api.RequestParams;

import com.box.imtv.App;
import com.box.imtv.dialog.LoginDialog;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tv.playback.R;

public abstract class LoadingCallback<T> extends JsonCallback<T> {

    /**
     * Stays null when the constructor's mLayer flag is false, which is why every dialog step below
     * is guarded by a null check.
     */
    public LoginDialog loadingDialog;
    public LoadingCallback(Activity context, boolean mLayer) {
        if(mLayer) {
            loadingDialog= new LoginDialog(context);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }
    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // The dialog is dismissed here as well as in onFinish; the isShowing check skips a dialog
        // that is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        //网络连接错误
        Toast.makeText(App.instance,App.instance.getResources().getString(R.string.network_error),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        request.params(RequestParams.create());
        request.headers("version", "17");
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
