/*
 * Shows the msg text of a server JSON reply as a short toast on TvLiveActivity. A null body or an
 * empty message shows nothing, and the reply code is not checked.
 */
package app.live.ui;

import android.text.TextUtils;
import android.widget.Toast;

import app.http.callback.JsonCallback;
import com.box.imtv.bean.Header;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.lzy.okgo.model.Response;

public class TvLiveMessageCallback extends JsonCallback<Header<String>> {

    public final TvLiveActivity activity;

    public TvLiveMessageCallback(TvLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<Header<String>> response) {
        if (response.body() == null || TextUtils.isEmpty(response.body().msg)) {
            return;
        }
        Toast.makeText(activity, response.body().msg, Toast.LENGTH_SHORT).show();
    }
}
