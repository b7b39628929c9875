package app.ui.listener;

import android.view.View;

import com.box.imtv.App;
import com.ixnolin.video.ui.fragment.HomeFragment;
import com.tv.playback.R;
import com.tv.playback.bean.PlaybackCategory;

import java.util.List;

import app.http.callback.JsonCallback;
import c.n.a.k.e_2;
import c.n.a.l.b_2;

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
    public void onError(e_2<List<PlaybackCategory>> response) {
        fragment.hintView.setText(fragment.getResources().getString(R.string.no_data));
    }

    @Override
    public void onSuccess(e_2<List<PlaybackCategory>> response) {
        Object jsonData = response.a;
        List<PlaybackCategory> categories = (List) jsonData;
        if (jsonData != null) {
            // Load the live channels and sort them into the fetched categories
            ((b_2) ((b_2) ((b_2) ((b_2) new b_2<>("http://player.example/player_api.php")
                    .tag("channel")).params("username", App.account, new boolean[0]))
                    .params("password", App.password, new boolean[0])).params("action", "get_live_streams", new boolean[0]))
                    .execute(new ChannelsLoadCallback(fragment, categories));
        } else {
            onError(response);
        }
    }
}
