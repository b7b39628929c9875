package app.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.video.ui.MoreVideoActivity;
import com.tv.playback.R;

/**
 * 顶部间距装饰类
 * 用于为网格视图项添加顶部间距
 */
public class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    // MoreVideoActivity实例引用
    public final MoreVideoActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity MoreVideoActivity实例
     */
    public TopSpacingDecoration(MoreVideoActivity activity) {
        // Only resources are read from the activity, to size the gap.
        this.activity = activity;
    }

    /**
     * 获取项的偏移量
     * 
     * @param outRect 矩形对象，用于设置项的偏移量
     * @param view 项视图
     * @param parent 父RecyclerView
     * @param state 当前状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item, including the first row, gets the same px20 top gap.
        super.getItemOffsets(outRect, view, parent, state);
        // 设置顶部间距
        outRect.top = activity.getResources().getDimensionPixelSize(R.dimen.px20);
    }
}
