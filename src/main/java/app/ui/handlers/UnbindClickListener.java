/*
 * Starts a device unbind when its view is clicked. It shows the unbinding status, cancels any
 * earlier request under the shared unbind tag, and posts to the unbind endpoint.
 * UnbindDeviceCallback handles the reply.
 */
package app.ui.handlers;

import android.view.View;

import com.box.imtv.bean.Header;
import com.box.imtv.ui.BindingDeviceActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.tv.playback.R;

import app.ui.util.ApiUrls;

public class UnbindClickListener implements View.OnClickListener {
    public final BindingDeviceActivity activity;

    public UnbindClickListener(BindingDeviceActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // The status changes before the network call, so progress shows at once;
        // UnbindDeviceCallback sets it again on every outcome.
        activity.setStatus(false, R.string.unbinding);
        OkGo.getInstance().cancelTag("unbind");

        PostRequest<Header> request = new PostRequest<>(ApiUrls.baseUrl + "/unbind");
        request.tag("unbind");
        request.execute(new UnbindDeviceCallback(activity));
    }
}
