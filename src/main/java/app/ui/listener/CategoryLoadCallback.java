/*
 * Handles the category list response for the home screen and chains the second request. On success
 * it posts for the live streams and hands the categories to ChannelsLoadCallback, which sorts the
 * channels into them and builds the rows. An error or a null body shows the no-data hint, and
 * onFinish hides the loading view after either outcome.
 */
package app.ui.listener;

import android.view.View;

import com.box.imtv.App;
import com.ixnolin.video.ui.fragment.HomeFragment;
import com.tv.playback.R;
import com.tv.playback.bean.PlaybackCategory;
import com.tv.playback.bean.PlaybackChannel;

import java.util.List;

import app.http.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class CategoryLoadCallback extends JsonCallback<List<PlaybackCategory>> {
    public final HomeFragment fragment;

    public CategoryLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        this.fragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Response<List<PlaybackCategory>> response) {
        // Only the hint text changes; rows already added to the fragment stay as they are.
        fragment.hintView.setText(fragment.getResources().getString(R.string.no_data));
    }

    @Override
    public void onSuccess(Response<List<PlaybackCategory>> response) {
        Object jsonData = response.body();
        List<PlaybackCategory> categories = (List) jsonData;
        // A null body is routed to onError so the no-data hint still appears.
        if (jsonData != null) {
            // Load the live channels and sort them into the fetched categories
            new PostRequest<List<PlaybackChannel>>("http://player.example/player_api.php")
                    .tag("channel").params("username", App.account)
                    .params("password", App.password).params("action", "get_live_streams")
                    .execute(new ChannelsLoadCallback(fragment, categories));
        } else {
            onError(response);
        }
    }
}
