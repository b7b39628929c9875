/*
 * OkGo JSON callback for BakVideoDetailActivity requests whose reply is a Header carrying a
 * String. On success it shows the reply's msg as a short toast, only when the caller passed
 * showToast as true.
 */
package app.detail;

import android.widget.Toast;

import app.http.callback.JsonCallback;

import com.lzy.okgo.model.Response;

import com.box.imtv.bean.Header;
import com.ixnolin.video.ui.BakVideoDetailActivity;

public class HeaderToastCallback extends JsonCallback<Header<String>> {
    public final BakVideoDetailActivity activity;
    public final boolean showToast;

    public HeaderToastCallback(BakVideoDetailActivity activity, boolean showToast) {
        this.activity = activity;
        this.showToast = showToast;
    }

    @Override
    public void onSuccess(Response<Header<String>> response) {
        Header<String> cancelBody = response.body();
        // A null body is skipped silently, and the data field is never read.
        if (cancelBody != null && showToast) {
            Toast.makeText(activity, cancelBody.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
