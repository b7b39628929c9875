package app.live.ui;

import android.text.TextUtils;
import android.widget.Toast;

import app.http.callback.JsonCallback;
import com.box.imtv.bean.Header;
import com.garrarel.imlive.activity.TvLiveActivity;
import c.n.a.k.e_2;

/**
 * Shows the server message as a toast; a missing body or empty message is ignored silently.
 */
public class TvLiveMessageCallback extends JsonCallback<Header<String>> {

    public final TvLiveActivity activity;

    public TvLiveMessageCallback(TvLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(e_2<Header<String>> response) {
        if (response.a == null || TextUtils.isEmpty(response.a.msg)) {
            return;
        }
        Toast.makeText(activity, response.a.msg, Toast.LENGTH_SHORT).show();
    }
}
