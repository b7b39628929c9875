/*
 * Fills the movie detail's recommend adapter with up to seven recommendations picked at random
 * from the response list.
 */
package app.detail;

import app.http.callback.JsonCallback;

import com.lzy.okgo.model.Response;

import com.box.imtv.bean.Header;
import com.ixnolin.video.bean.Recommend;
import com.ixnolin.video.ui.MovieDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MovieRecommendCallback extends JsonCallback<Header<List<Recommend>>> {
    public final MovieDetailActivity activity;

    public MovieRecommendCallback(MovieDetailActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onSuccess(Response<Header<List<Recommend>>> response) {
        Header<List<Recommend>> body = response.body();
        List<Recommend> recommends = body.data;

        // An empty list adds nothing.
        if (recommends.size() > 0) {
            // Shuffling a list of indexes rather than the response list leaves the response data
            // in its original order.
            List<Integer> integers = new ArrayList<>();
            for (int i = 0; i < recommends.size(); i++) {
                integers.add(i);
            }

            Collections.shuffle(integers);

            // With more than seven results only the first seven shuffled indexes are used. For 12
            // results, 7 distinct random picks are added, while 5 results are all added in random
            // order.
            if (integers.size() > 7) {
                List<Integer> subList = integers.subList(0, 7);
                for (int i = 0; i < 7; i++) {
                    Integer integer = subList.get(i);
                    Recommend recommend = recommends.get(integer);
                    activity.recommendAdapter.add(recommend);
                }
            } else {
                for (int i = 0; i < integers.size(); i++) {
                    Integer integer = integers.get(i);
                    Recommend recommend = recommends.get(integer);
                    activity.recommendAdapter.add(recommend);
                }
            }
        }
    }
}
