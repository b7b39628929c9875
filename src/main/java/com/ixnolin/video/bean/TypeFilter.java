/*
 * Holds one filter row: its style id, key and names, the list of Category choices, the index of
 * the chosen one, and the leanback ItemBridgeAdapter that shows the row. Data and view state sit
 * in the same object, so the adapter reference lives as long as the filter does.
 */
package com.ixnolin.video.bean;

import androidx.leanback.widget.ItemBridgeAdapter;

import java.util.List;

public class TypeFilter {
    private List<Category> category_list;
    private int style_id;
    private String style_key;
    private String style_name;
    private String style_name_en;

    /**
     * Null until setItemBridgeAdapter is called.
     */
    private ItemBridgeAdapter itemBridgeAdapter;
    /**
     * Index into category_list. It starts at 0, which points at the first category, and
     * setSelectedIndex stores any value without checking it against the list size.
     */
    private int selectedIndex;

    public List<Category> getCategory_list() {
        return category_list;
    }

    public ItemBridgeAdapter getItemBridgeAdapter() {
        return itemBridgeAdapter;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getStyle_id() {
        return style_id;
    }

    public String getStyle_key() {
        return style_key;
    }

    public String getStyle_name() {
        return style_name;
    }

    public String getStyle_name_en() {
        return style_name_en;
    }

    public void setCategory_list(List<Category> category_list) {
        this.category_list = category_list;
    }

    public void setItemBridgeAdapter(ItemBridgeAdapter itemBridgeAdapter) {
        this.itemBridgeAdapter = itemBridgeAdapter;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setStyle_id(int style_id) {
        this.style_id = style_id;
    }

    public void setStyle_key(String style_key) {
        this.style_key = style_key;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public void setStyle_name_en(String style_name_en) {
        this.style_name_en = style_name_en;
    }
}
