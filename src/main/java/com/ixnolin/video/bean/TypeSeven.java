/*
 * Holds a list of Vod entries. The getter returns the stored list itself, and the list is null
 * until set.
 */
package com.ixnolin.video.bean;

import java.util.List;

public class TypeSeven {
    private List<Vod> widgetsBeanList;

    public List<Vod> getWidgetsBeanList() {
        return widgetsBeanList;
    }

    public void setWidgetsBeanList(List<Vod> widgetsBeanList) {
        this.widgetsBeanList= widgetsBeanList;
    }
}
