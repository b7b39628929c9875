/*
 * JSON request callback that shows the response header's message as a short toast over the detail
 * activity; a null body shows nothing.
 */
package app.detail;

import android.widget.Toast;

import app.http.callback.JsonCallback;

import com.lzy.okgo.model.Response;

import com.box.imtv.bean.Header;
import com.ixnolin.video.ui.BakVideoDetailActivity;

public class BakDetailToastCallback extends JsonCallback<Header<String>> {
    public final BakVideoDetailActivity activity;

    public BakDetailToastCallback(BakVideoDetailActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onSuccess(Response<Header<String>> response) {
        Header<String> body = response.body();
        if (body != null) {
            // The toast text is the header's msg field, not its data.
            Toast.makeText(activity, body.msg, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
