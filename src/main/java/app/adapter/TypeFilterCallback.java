/*
 * Handles the reply to a type-filter request for CRActivity. On success with non-null data it
 * hides the tag loading view, then refills tagAdapter from the first filter whose style key is
 * "type". It marks that filter's first category as selected and current, stores its type id in
 * filterParams, and calls loadVideos. When data is null, nothing changes and the loading view
 * stays visible. On error it logs the exception and hides the loading view.
 */
package app.adapter;

import android.view.View;

import app.http.callback.JsonCallback;
import app.ui.util.PrefUtils;
import com.lzy.okgo.model.Response;

import com.box.imtv.bean.Header;
import com.weldano.xo.ui.CRActivity;
import com.ixnolin.video.bean.Category;
import com.ixnolin.video.bean.TypeFilter;

import java.util.ArrayList;
import java.util.List;

public class TypeFilterCallback extends JsonCallback<Header<List<TypeFilter>>> {

    public final CRActivity activity;

    public TypeFilterCallback(CRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<Header<List<TypeFilter>>> response) {
        PrefUtils.logChunked("CRActivity", "[Dev_Debug] onSuccess: ", false);
        if (response.body().data != null) {
            activity.tag_loading.setVisibility(View.GONE);
            activity.tagAdapter.clear();
            for (TypeFilter it : response.body().data) {
                // Only the first "type" filter is used; the break ends the loop after it, and
                // filters with other style keys are ignored.
                if (it.getStyle_key().equals("type")) {
                    List<Category> categories = new ArrayList<>();
                    for (int i = 0; i < it.getCategory_list().size(); i++) {
                        Category category = it.getCategory_list().get(i);
                        if (i == 0) {
                            category.setSelected(true);
                            activity.currentCategory = category;
                        }
                        // Each category is tagged with its style key, so a later click in
                        // CategoryBridgeAdapter stores its type id under the same filterParams
                        // key.
                        category.setParams(it.getStyle_key());
                        categories.add(category);
                    }
                    // get(0) is only read when category_list is non-empty.
                    if (!it.getCategory_list().isEmpty()) {
                        activity.filterParams.put(it.getStyle_key(), it.getCategory_list().get(0).getType_id());
                    }
                    // The source list is inserted, not the categories copy, but both hold the same
                    // objects, so the selected flag and params set above still apply.
                    activity.tagAdapter.addAll(0, it.getCategory_list());
                    activity.loadVideos();
                    break;
                }
            }
        }
    }

    @Override
    public void onError(Response<Header<List<TypeFilter>>> response) {
        PrefUtils.logChunked("CRActivity", "[Dev_Debug] onError: " + response.getException(), false);
        activity.tag_loading.setVisibility(View.GONE);
    }
}
