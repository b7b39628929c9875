/*
 * Opens the activity's filter dialog on click, and does nothing while that dialog is still null.
 */
package app.detail;

import android.view.View;

import app.dialog2.FilterDialog;

import com.ixnolin.video.ui.MoreVideoActivity;

/**
 * 筛选按钮点击监听器
 * 点击时显示筛选对话框
 */
public class FilterButtonClickListener implements View.OnClickListener {

    /** MoreVideoActivity实例引用 */
    public final MoreVideoActivity activity;

    /**
     * 构造函数
     *
     * @param activity MoreVideoActivity实例
     */
    public FilterButtonClickListener(MoreVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 筛选对话框存在时显示
        FilterDialog filterDialog = activity.filterDialog;
        if (filterDialog != null) {
            filterDialog.show();
        }
    }
}
