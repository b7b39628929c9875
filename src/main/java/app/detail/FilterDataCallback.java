/*
 * Turns the filter-list response into the selectable filter rows of the "more videos" screen. Each
 * group that has a category list gets an "All" entry (type id 0) inserted at index 0. Every entry
 * is tagged with its position and its style key, and is preselected when its type id matches the
 * screen's nonzero select id. The "type" group is loaded into activity.filterTypeAdapter and taken
 * out of the list. Each other group gets its own adapter wrapped in a FilterBridgeAdapter, and the
 * remaining groups fill filterRowAdapter. filterTypeMap and cateIdMap are seeded here for
 * FilterBridgeAdapter to update later. A nonzero code or an empty list shows the response msg as a
 * toast instead.
 */
package app.detail;

import android.view.ViewGroup;
import android.widget.Toast;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;

import app.http.callback.JsonCallback;
import app.ui.util.PrefUtils;

import com.box.imtv.bean.Header;
import com.ixnolin.video.bean.Category;
import com.ixnolin.video.bean.TypeFilter;
import com.ixnolin.video.presenter.FilterRowItemPresenter;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.lzy.okgo.model.Response;
import com.tv.playback.R;

import java.util.List;

/**
 * 筛选数据回调处理类
 * 用于处理筛选数据的请求回调
 */
public class FilterDataCallback extends JsonCallback<Header<List<TypeFilter>>> {
    /**
     * 所属的MoreVideoActivity实例
     */
    public final MoreVideoActivity activity;

    /**
     * 构造函数
     * 
     * @param activity MoreVideoActivity实例
     */
    public FilterDataCallback(MoreVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求成功回调方法
     * 
     * @param response 包含筛选数据响应信息的Response对象
     */
    @Override
    public void onSuccess(Response<Header<List<TypeFilter>>> response) {
        // 检查响应数据是否为空
        if (response.body() == null) {
            // With no body the callback returns at once: no toast, no adapter changes and no video
            // load.
            return;
        }

        // 获取筛选数据列表
        List<TypeFilter> filterList = response.body().data;
        
        // 检查请求是否成功且有筛选数据
        if (response.body().code == 0 && filterList.size() > 0) {
            // 遍历所有筛选项
            for (int i = 0; i < filterList.size(); i++) {
                // 获取样式键
                String styleKey = filterList.get(i).getStyle_key();
                // 获取分类列表
                List<Category> categoryList = filterList.get(i).getCategory_list();
                
                // 检查分类列表是否不为空
                if (categoryList != null) {
                    // 如果是类型筛选（style_key为"type"）
                    if (styleKey.equals("type")) {
                        // 创建"全部"分类项
                        Category category = new Category();
                        category.setType_id(0);
                        category.setSelected(true);
                        // Both the local and the English name are set because the label shown is
                        // chosen by locale in the loop below.
                        category.setType_name(activity.getResources().getString(R.string.all));
                        category.setType_name_en("All");
                        // 将"全部"分类添加到分类列表开头
                        categoryList.add(0,category);
                        // 初始化筛选映射
                        activity.filterTypeMap.put(styleKey, 0);
                        
                        // 遍历所有分类项
                        for (int j = 0; j < categoryList.size(); j++) {
                            // 处理"全部"分类项的名称
                            if (j == 0) {
                                // The "All" label is extended with the group's style name: joined
                                // directly in Chinese, and with a space in English. For example,
                                // "All" and a style name "Genre" give "All Genre".
                                if (PrefUtils.isChineseLocale()) {
                                    // 中文环境下拼接分类名称和样式名称
                                    String name = categoryList.get(j).getType_name() + filterList.get(i).getStyle_name();
                                    categoryList.get(j).setType_name(name);
                                } else {
                                    // 英文环境下拼接英文分类名称和英文样式名称
                                    String name = categoryList.get(j).getType_name_en() + " " + filterList.get(i).getStyle_name_en();
                                    categoryList.get(j).setType_name_en(name);
                                }
                            }
                            // 设置分类项的位置
                            categoryList.get(j).setPosition(j);
                            
                            // 处理默认选中项
                            if (j == 0) {
                                // Index 0 starts out selected, and its type id (0) is stored in
                                // cateIdMap. A later match against select_id replaces both.
                                categoryList.get(j).setSelected(true);
                                activity.cateIdMap.put(styleKey, categoryList.get(j).getType_id());
                            }
                            // 设置分类项的参数
                            categoryList.get(j).setParams(styleKey);
                            
                            // 如果当前分类项的ID与视频的选择ID相同
                            if(activity.videoBean.getSelect_id() != 0 && categoryList.get(j).getType_id() == activity.videoBean.getSelect_id()){
                                // 设置该分类项为选中状态
                                categoryList.get(j).setSelected(true);
                                // Example: if select_id is 12 and the entry at j=3 has type id 12,
                                // entry 3 is selected and the group's selectedIndex becomes 3.
                                // filterTypeMap maps "type" to 3, cateIdMap maps it to 12, and
                                // "All" is deselected. A select_id of 0 skips matching, so "All"
                                // (id 0) is never matched.
                                filterList.get(i).setSelectedIndex(j);
                                // 更新筛选映射和分类ID映射
                                activity.filterTypeMap.put(styleKey, j);
                                activity.cateIdMap.put(styleKey,categoryList.get(j).getType_id());
                                // 取消"全部"分类项的选中状态
                                categoryList.get(0).setSelected(false);
                            } else {
                                // 除了默认选中项外，其他分类项设置为未选中状态
                                if (j != 0) {
                                    // Any selected flag an entry arrived with is cleared, except
                                    // on "All" at index 0, whose flag only a match clears.
                                    categoryList.get(j).setSelected(false);
                                }
                            }
                        }
                        
                        // 清空筛选类型适配器并添加新的分类列表
                        activity.filterTypeAdapter.clear();
                        // The type group is shown through its own adapter rather than as one of
                        // the filter rows.
                        activity.filterTypeAdapter.addAll(0, categoryList);
                        // 移除当前筛选项
                        filterList.remove(i);
                        // Removing element i shifts the next group down into slot i, so i steps
                        // back to process it. For example, if "type" is at index 0, i becomes -1
                        // and the loop's increment returns it to 0.
                        i -= 1;
                    } else {
                        // 处理非类型筛选项
                        activity.filterTypeMap.put(styleKey,0);
                        // For other groups both maps are seeded to 0, meaning "All", before the
                        // entries are scanned. A preselect match then overwrites them.
                        activity.cateIdMap.put(styleKey,0);
                        
                        // 创建"全部"分类项
                        Category category = new Category();
                        category.setType_id(0);
                        category.setSelected(true);
                        category.setType_name(activity.getResources().getString(R.string.all));
                        category.setType_name_en("All");
                        categoryList.add(0,category);
                        
                        // 遍历所有分类项
                        for (int j = 0; j < categoryList.size(); j++) {
                            // 设置分类项的位置
                            categoryList.get(j).setPosition(j);
                            
                            // 处理"全部"分类项的名称
                            if (j == 0) {
                                if (PrefUtils.isChineseLocale()) {
                                    // 中文环境下拼接分类名称和样式名称
                                    String name = categoryList.get(j).getType_name() + filterList.get(i).getStyle_name();
                                    categoryList.get(j).setType_name(name);
                                } else {
                                    // 英文环境下拼接英文分类名称和英文样式名称
                                    String name = categoryList.get(j).getType_name_en() + " " + filterList.get(i).getStyle_name_en();
                                    categoryList.get(j).setType_name_en(name);
                                }
                            }
                            // 设置分类项的参数
                            categoryList.get(j).setParams(styleKey);

                            // 如果当前分类项的ID与视频的选择ID相同
                            if(activity.videoBean.getSelect_id() != 0 && categoryList.get(j).getType_id() == activity.videoBean.getSelect_id()){
                                // 设置该分类项为选中状态
                                categoryList.get(j).setSelected(true);
                                filterList.get(i).setSelectedIndex(j);
                                // 更新筛选映射和分类ID映射
                                activity.filterTypeMap.put(styleKey, j);
                                activity.cateIdMap.put(styleKey,categoryList.get(j).getType_id());
                                // 取消"全部"分类项的选中状态
                                categoryList.get(0).setSelected(false);
                            } else {
                                // 除了默认选中项外，其他分类项设置为未选中状态
                                if (j != 0) {
                                    categoryList.get(j).setSelected(false);
                                }
                            }
                        }
                        
                        // 获取当前筛选项
                        TypeFilter filter = filterList.get(i);
                        
                        // 创建分类适配器并添加分类列表
                        ArrayObjectAdapter categoryAdapter = new ArrayObjectAdapter(new FilterRowItemPresenter());
                        // Each non-type group gets its own adapter. That adapter is given to
                        // FilterBridgeAdapter twice, so clicks change the same rows that are
                        // displayed.
                        categoryAdapter.addAll(0, categoryList);

                        // 创建筛选桥接适配器
                        FilterBridgeAdapter filterBridgeAdapter = new FilterBridgeAdapter(activity, categoryAdapter, categoryAdapter);
                        // 设置焦点高亮
                        FocusHighlightHelper.setupBrowseItemFocusHighlight(filterBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
                        // 设置当前筛选项的项桥接适配器
                        filter.setItemBridgeAdapter(filterBridgeAdapter);
                    }
                }
            }
            
            // 清空筛选行适配器并添加新的筛选列表
            activity.filterRowAdapter.clear();
            // filterRowAdapter receives every entry still in filterList, that is, all groups
            // except the removed type group.
            activity.filterRowAdapter.addAll(0, filterList);

            // 获取筛选列表的大小
            int mSize = activity.filterRowAdapter.size();
            if (mSize > 0) {
                // 设置筛选网格视图的高度
                android.view.ViewGroup.LayoutParams params = activity.filterGridView.getLayoutParams();
                // The grid height is the px100 dimension times the row count. For example, three
                // rows give three times px100, so all rows fit without scrolling.
                params.height = activity.context.getResources().getDimensionPixelSize(R.dimen.px100) * mSize;
                activity.filterGridView.setLayoutParams(params);
            }

            // 如果加载功能已启用
            if (activity.isLoadingEnabled) {
                // 如果筛选对话框不为空
                if (activity.filterDialog != null) {
                    // 禁用加载功能并显示筛选对话框
                    activity.isLoadingEnabled = false;
                    // The flag is cleared before the dialog is shown, so later responses do not
                    // reopen it unless the flag is set again. loadVideoList runs after this, once
                    // both maps hold their initial selections.
                    activity.filterDialog.show();
                }
            }

            // 加载视频列表
            activity.loadVideoList();
        } else {
            // 显示错误信息
            Toast.makeText(activity.getBaseContext(), response.body().msg, Toast.LENGTH_SHORT).show();
        }
    }
}
