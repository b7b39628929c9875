/*
 * JSON callback that toasts the response header's message over VideoDetailActivity, but only when
 * showToast was enabled at construction and the body is non-null.
 */
package app.detail;

import android.widget.Toast;

import app.http.callback.JsonCallback;

import com.lzy.okgo.model.Response;

import com.box.imtv.bean.Header;
import com.ixnolin.video.ui.VideoDetailActivity;

public class VideoDetailToastCallback extends JsonCallback<Header<String>> {
    public final VideoDetailActivity activity;
    /**
     * When false, the callback ignores the response entirely.
     */
    public final boolean showToast;

    public VideoDetailToastCallback(VideoDetailActivity activity1, boolean showToast1) {
        this.activity = activity1;
        this.showToast = showToast1;
    }

    @Override
    public void onSuccess(Response<Header<String>> response) {
        Header<String> header = response.body();
        if (header != null && showToast) {
            Toast.makeText(activity, header.msg, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
