/*
 * On click, empties the search field and then calls the activity's clearInput.
 */
package app.detail;

import android.view.View;

import com.ixnolin.video.ui.SearchActivity;

/**
 * 搜索清空按钮点击监听器
 * 
 * 功能说明：
 * 1. 监听清空按钮的点击事件
 * 2. 清空搜索输入框文本
 * 3. 调用SearchActivity的clearInput方法处理后续逻辑
 */
public class SearchClearListener implements View.OnClickListener {
    
    /** SearchActivity实例引用 */
    public final SearchActivity activity;

    /**
     * 构造函数
     * 
     * @param activity SearchActivity实例
     */
    public SearchClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The text is emptied first, so clearInput runs with the field already blank.
     */
    @Override
    public void onClick(View v) {
        // 清空搜索输入框文本
        activity.mEtSearch.setText("");
        // 调用清空方法处理后续逻辑
        activity.clearInput();
    }
}
