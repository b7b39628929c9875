package com.box.imtv.base;

import androidx.collection.ArrayMap;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 继承自 PresenterSelector 的二次封装
 * 相较于原生的 PresenterSelector 增强的地方在于：
 * 除了支持根据数据的不同 class 对象返回对应的 Presenter 对象外，
 * 还支持数据中嵌套数据（ListRow 按其内部 Presenter 的类型区分）
 */

public class BasePresenterSelector extends PresenterSelector {

    /**
     * 缓存所有的 Presenter，方便随时取用
     */
    public final ArrayList<Presenter> presenters = new ArrayList<>();
    /**
     * 保存了 支持一级嵌套(即数据中嵌套数据)的 Presenter 集合
     */
    public final ArrayMap<Class<?>, ArrayMap<Class<?>, Presenter>> nestedPresenters = new ArrayMap<>();
    /**
     * 保存了 只有单独的 Presenter
     */
    public final ArrayMap<Class<?>, Presenter> presenterByClass = new ArrayMap<>();

    /**
     * 注册数据对应的 Presenter
     *
     * @param valueClass       处理的数据类型
     * @param presenter        用来处理数据的 Presenter
     */
    public void registerPresenter(Class<?> valueClass, Presenter presenter) {
        // Registering a class again replaces its presenter in the map, but the replaced presenter
        // stays in presenters.
        presenterByClass.put(valueClass, presenter);
        // contains uses equals, so one presenter registered for several classes is listed once.
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    /**
     * 注册支持一级嵌套(即数据中嵌套数据)的 Presenter 的方法
     *
     * @param valueClass       处理的数据类型
     * @param presenter        用来处理数据的 Presenter
     * @param nestedValueClass 处理 valueClass 支持一级嵌套(即数据中嵌套数据)的数据类型
     */
    public void registerSubPresenter(Class<?> valueClass, Presenter presenter, Class<?> nestedValueClass) {
        // Reuses the inner map for valueClass if present; putting it back afterwards only matters
        // for a new map.
        ArrayMap<Class<?>, Presenter> nestedPresenterMap = nestedPresenters.get(valueClass);
        if (nestedPresenterMap == null) {
            nestedPresenterMap = new ArrayMap<>();
        }
        nestedPresenterMap.put(nestedValueClass, presenter);
        nestedPresenters.put(valueClass, nestedPresenterMap);
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    /**
     * 先按数据的 class 查找单独关联的 Presenter，
     * 找不到时再查找嵌套注册的 Presenter
     *
     * @param item 需要展示的数据
     * @return 对应的 Presenter，找不到时抛出 NullPointerException
     */
    @Override
    public Presenter getPresenter(Object item) {
        Presenter presenter = null;
        // item must not be null. Lookup is by exact class, so a subclass of a registered class
        // finds no direct match.
        Class<?> valueClass = item.getClass();
        //先查 presenterByClass 里是否有对应的 presenter
        presenter = presenterByClass.get(valueClass);
        if (presenter != null) {
            return presenter;
        }

        //再查 nestedPresenters 里是否有对应的 presenter
        ArrayMap<Class<?>, Presenter> nestedPresenterMap = nestedPresenters.get(valueClass);
        if (nestedPresenterMap != null) {
            // With a single nested entry it is returned without looking at the item's content or
            // its nested class.
            if (nestedPresenterMap.size() == 1) {
                return nestedPresenterMap.valueAt(0);
            } else if (nestedPresenterMap.size() > 1) {
                if (item instanceof ListRow) {
                    ListRow listRow = (ListRow) item;
                    ObjectAdapter adapter = listRow.getAdapter();
                    // The key is the class of the presenter that the row's own adapter selects.
                    Presenter tempPresenter = adapter.getPresenter(listRow);
                    Class<?> aClass = tempPresenter.getClass();
                    //从行内 Presenter 的 class 开始，一直往上找父 class 对应的 Presenter
                    while (aClass != null && (presenter = nestedPresenterMap.get(aClass)) == null) {
                        aClass = aClass.getSuperclass();
                    }
                } else {
                    // Among two or more nested entries, only ListRow items can be told apart.
                    throw new NullPointerException("presenter == null, please add presenter to PresenterSelector");
                }
            }
        }
        // Also reached when nothing matched, including classes never registered; both cases throw
        // NullPointerException.
        Objects.requireNonNull(presenter, "presenter == null, please add presenter to PresenterSelector");
        return presenter;
    }

    /**
     * 获取所有的 Presenter
     *
     * @return Presenter[]
     */
    @Override
    public Presenter[] getPresenters() {
        // Each presenter appears once, in the order it was first registered.
        return presenters.toArray(new Presenter[]{});
    }

}
