/*
 * Handles the widgets response for the home screen. It stores the widget list on the fragment and,
 * when the list is present, passes it with the VideoBean to HomeFragment.showContent. A missing
 * list shows the no-data hint through onError, and onFinish hides the loading view after any
 * outcome.
 */
package app.ui.listener;

import android.view.View;

import com.box.imtv.bean.Header;
import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.bean.WidgetsBean;
import com.ixnolin.video.ui.fragment.HomeFragment;
import com.tv.playback.R;

import java.util.List;

import app.http.callback.JsonCallback;
import com.lzy.okgo.model.Response;

public class WidgetsLoadCallback extends JsonCallback<Header<List<WidgetsBean>>> {
    public final HomeFragment fragment;
    public final VideoBean videoBean;

    public WidgetsLoadCallback(HomeFragment fragment, VideoBean videoBean) {
        this.fragment = fragment;
        this.videoBean = videoBean;
    }

    @Override
    public void onFinish() {
        fragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Response<Header<List<WidgetsBean>>> response) {
        // The list is written to the fragment before the null check, so a null result also
        // replaces any earlier widget list.
        fragment.widgets = response.body().data;
        List<WidgetsBean> jsonData = fragment.widgets;

        if (jsonData != null) {
            HomeFragment.showContent(fragment, videoBean, jsonData);
        } else {
            onError(response);
        }
    }

    @Override
    public void onError(Response<Header<List<WidgetsBean>>> response) {
        fragment.hintView.setText(fragment.getResources().getString(R.string.no_data));
    }
}
