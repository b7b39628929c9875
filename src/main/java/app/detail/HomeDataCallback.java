/*
 * Loads the home tab list into IMActivity and rebuilds its tab strip and ViewPager. Code 80 opens
 * a KefuDialog, code 0 with data builds the tabs, and any other body toasts its msg. Beans are
 * flagged, optionally merged with default tabs, then split: those with an empty pwd become tabs in
 * tabAdapter, the rest wait in channelMap for VideoLongClickListener to add later. The pager
 * adapter receives the full list, and 500 ms later TabGridFocusRunnable restores the saved tab.
 * onFinish dismisses the loading view.
 */
package app.detail;

import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.KefuDialog;
import app.flavor.Flavors;
import app.http.callback.JsonCallback;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import com.lzy.okgo.model.Response;

import com.box.imtv.bean.Header;
import com.ixnolin.video.adapter.HomeViewPagerAdapter;
import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.ui.IMActivity;
import com.tv.playback.R;

import java.util.ArrayList;
import java.util.List;

public class HomeDataCallback extends JsonCallback<Header<List<VideoBean>>> {
    public final IMActivity activity;

    public HomeDataCallback(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<Header<List<VideoBean>>> response) {
        if (response != null && response.body() != null) {
            PrefUtils.logChunked(activity.logTag, "[Ciel_Debug] onSuccess: " + response.body().code, false);
            if (response.body().code == 80) {
                new KefuDialog(activity.context, false).show();
            } else if (response.body().data != null && response.body().code == 0) {
                List<VideoBean> newData = new ArrayList<>();
                for (int i = 0; i < response.body().data.size(); i++) {
                    VideoBean videoBean = response.body().data.get(i);
                    // Only the first bean can be marked as home, and only under isImtvMs; every
                    // other bean is set to false explicitly.
                    if (i == 0 && Flavors.getInstance().isImtvMs()) {
                        videoBean.setHome(true);
                    } else {
                        videoBean.setHome(false);
                    }
                    newData.add(videoBean);
                }

                if (Flavors.getInstance().isGarraRel()) {
                    if (Flavors.getInstance().isImtvMs()) {
                        // Math.min keeps the insert index valid: with 3 beans the default tabs go
                        // in at index 1, after the home bean; with none they go in at 0.
                        newData.addAll(Math.min(1, newData.size()), IMActivity.createDefaultTabs(activity));
                    } else {
                        newData.addAll(0, IMActivity.createDefaultTabs(activity));
                    }
                }

                // The limit counts every merged bean, including those routed to channelMap that
                // get no tab.
                activity.mViewPager.setOffscreenPageLimit(newData.size());
                // Clearing first makes a repeated load replace the tabs instead of appending to
                // them.
                activity.tabAdapter.clear();
                for (VideoBean videoBean : newData) {
                    // getPwd must return non-null here, because isEmpty is called on it directly.
                    if (videoBean.getPwd().isEmpty()) {
                        activity.tabAdapter.add(videoBean);
                    } else {
                        activity.channelMap.put(videoBean.getPwd(), videoBean);
                    }
                }

                activity.homePagerAdapter = new HomeViewPagerAdapter(activity.getSupportFragmentManager());
                // The pager gets all of newData, while tabAdapter holds only the beans without a
                // pwd.
                activity.homePagerAdapter.videoBeans = newData;
                activity.mViewPager.setAdapter(activity.homePagerAdapter);
                // IMPageChangeListener keeps tab_grid's selection and savedTabIndex in step with
                // the visible page.
                activity.mViewPager.addOnPageChangeListener(new IMPageChangeListener(activity));

                // On non-TV devices the pager gets zero height and is constrained from
                // home_tab_grid's bottom to the parent's bottom, so it fills the space left.
                if (!(ScreenUtil.isTvDevice(activity))) {
                    // 1. 获取 ViewPager 当前的布局参数
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.mViewPager.getLayoutParams();

                    // 2. 将高度设置为 0
                    params.height = 0;

                    // 3. 让它的顶部紧贴在 tab_grid 的底部，底部贴住父布局
                    params.topToBottom = R.id.home_tab_grid;
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

                    activity.mViewPager.setLayoutParams(params);
                }

                // 在数据加载完成后，恢复之前的焦点状态
                if (newData.size() > 0) {
                    // The focus restore is posted to tab_grid's queue with a 500 ms delay instead
                    // of running inline, and it is skipped when newData is empty.
                    activity.tab_grid.postDelayed(new TabGridFocusRunnable(activity), 500);
                }
            } else {
                Toast.makeText(activity.context, response.body().msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFinish() {
        // OkGo calls onFinish after success or error alike, so the loading view is dismissed
        // whatever the outcome.
        activity.dismissLoading();
    }
}
