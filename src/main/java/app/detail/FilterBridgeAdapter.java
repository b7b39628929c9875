/*
 * Handles clicks in one filter row of the "more videos" screen as a single choice per style key.
 * activity.filterTypeMap maps each style key (the category's params) to the index of its selected
 * option, and activity.cateIdMap maps it to that option's type id. A click on a different option
 * deselects the previous one in categoryAdapter and selects the new one. It then updates both
 * maps, resets the page to 1 and reloads the video list.
 */
package app.detail;

import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Category;
import com.ixnolin.video.ui.MoreVideoActivity;

/**
 * 筛选项桥接适配器
 * 
 * 功能说明：
 * 1. 继承MyItemBridgeAdapter，提供筛选功能的桥接适配器
 * 2. 为筛选项提供自定义的点击监听器
 * 3. 处理筛选条件的选择和更新逻辑
 * 
 * 功能特点：
 * - 单选模式：同一分类下只能选择一个筛选条件
 * - 状态管理：自动处理选中状态的切换
 * - 数据同步：更新筛选映射表和分类映射表
 * - 列表刷新：触发列表重新加载
 */
public class FilterBridgeAdapter extends MyItemBridgeAdapter {
    
    /** MoreVideoActivity实例引用 - 用于访问筛选映射表和触发列表刷新 */
    public final MoreVideoActivity activity; // MoreVideoActivity实例
    
    /**
     * 构造函数
     * 初始化筛选项桥接适配器
     * 
     * @param activity MoreVideoActivity实例
     * @param adapter 底层适配器
     * @param categoryAdapter 分类适配器
     */
    public FilterBridgeAdapter(MoreVideoActivity activity, ObjectAdapter adapter, ArrayObjectAdapter categoryAdapter) {
        super(adapter);
        this.activity = activity;
        // FilterDataCallback passes the same ArrayObjectAdapter as both the bridged adapter and
        // categoryAdapter. The indexes in filterTypeMap therefore point at the same rows the user
        // sees.
        this.categoryAdapter = categoryAdapter;
    }
    
    /** 分类适配器 - 用于管理筛选分类的数据 */
    public final ArrayObjectAdapter categoryAdapter; // 分类适配器


    /**
     * 创建筛选项点击监听器
     * 重写父类方法，提供筛选项的点击处理逻辑
     * 
     * @return 返回筛选项点击监听器
     */
    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            /**
             * 筛选项点击事件处理
             * 实现单选模式的筛选条件选择逻辑
             * 
             * @param itemViewHolder 被点击的视图
             * @param item 被点击项的视图持有者
             * @param data 被点击的对象数据（应该是Category类型）
             * @param index 被点击项的位置
             */
            @Override
            public void onItemClick(android.view.View itemViewHolder, Presenter.ViewHolder item, Object data, int index) {
                // 检查数据类型是否为Category
                if (data instanceof Category) {
                    // The click handler relies on filterTypeMap already holding an entry for this
                    // category's params. A missing key would unbox null when it is compared with
                    // index.
                    Category category = (Category) data;
                    
                    // 检查是否已经选中，避免重复选择
                    if(activity.filterTypeMap.get(category.getParams()) == index){
                        // A click on the option that is already selected returns here, so there is
                        // no redraw and no reload.
                        return;
                    }
                    
                    // 取消之前选中项的选中状态
                    Category oldCate = (Category) categoryAdapter.get(activity.filterTypeMap.get(category.getParams()));
                    oldCate.setSelected(false);
                    // The old item is put back at its own index and that single row is notified,
                    // so its presenter rebinds and shows it as deselected.
                    categoryAdapter.replace(activity.filterTypeMap.get(category.getParams()), oldCate);
                    categoryAdapter.notifyItemRangeChanged(activity.filterTypeMap.get(category.getParams()), 1);
                    
                    // 设置当前项为选中状态
                    category.setSelected(true);
                    // The new item is changed in place, so a one-item change notice at the clicked
                    // index is enough to redraw it.
                    categoryAdapter.notifyItemRangeChanged(index, 1);
                    
                    // 更新筛选映射表和分类映射表
                    activity.filterTypeMap.put(category.getParams(), index);        // 更新选中索引映射
                    // Example: in a row whose key is "area", with option 0 ("All") selected, a
                    // click on option 3 deselects item 0 and selects item 3. filterTypeMap then
                    // maps "area" to 3, and cateIdMap maps "area" to item 3's type id.
                    activity.cateIdMap.put(category.getParams(), category.getType_id());  // 更新分类ID映射
                    
                    // 重置页码并重新加载视频列表
                    activity.currentPage = 1;              // 重置到第一页
                    // The page is reset before loading, so the filtered list is fetched again from
                    // its first page.
                    activity.loadVideoList();              // 重新加载视频列表
                }
            }
        };
    }
}
