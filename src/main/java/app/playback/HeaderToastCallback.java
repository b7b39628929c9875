/*
 * Shows the msg of a successful Header response as a short toast on the playback activity. A null
 * body shows nothing.
 */
package app.playback;

import android.widget.Toast;

import app.http.callback.JsonCallback;
import com.lzy.okgo.model.Response;

import com.box.imtv.bean.Header;
import com.tv.playback.ui.TVPlayBackActivity;

public class HeaderToastCallback extends JsonCallback<Header<String>> {

    public final TVPlayBackActivity activity;

    public HeaderToastCallback(TVPlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<Header<String>> response) {
        Header<String> header = response.body();
        if (header != null) {
            Toast.makeText(activity, header.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
