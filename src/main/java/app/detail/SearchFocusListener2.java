/*
 * Swaps the delete icon's background as focus changes: no background while focused, so the image
 * shows alone, and the key_default_bg drawable otherwise.
 */
package app.detail;

import android.view.View;
import android.widget.ImageView;

import com.ixnolin.video.ui.SearchActivity;
import com.tv.playback.R;

/**
 * 删除按钮焦点监听器
 * 
 * 功能说明：
 * 1. 监听删除按钮的焦点变化
 * 2. 有焦点时：去除背景drawable，显示原图
 * 3. 无焦点时：设置默认背景drawable（key_default_bg）
 */
public class SearchFocusListener2 implements View.OnFocusChangeListener {
    
    /** SearchActivity实例引用 */
    public final SearchActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity SearchActivity实例
     */
    public SearchFocusListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // 获取删除图标ImageView
        ImageView ivDelIcon = (ImageView) activity.findViewById(R.id.iv_icon_delete);
        
        // The icon is found through the activity by id rather than taken from the view whose focus
        // changed. This listener may therefore be attached to a different view than the icon it
        // restyles.
        if (b) {
            // 有焦点时：去除背景，显示原图
            ivDelIcon.setBackground(null);
        } else {
            // 无焦点时：设置默认背景drawable
            ivDelIcon.setBackgroundResource(R.drawable.key_default_bg);
        }
    }
}
