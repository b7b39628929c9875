/*
 * A leanback header that can carry a WidgetsBean; the constructor leaves it null.
 */
package com.box.imtv.header;

import androidx.leanback.widget.HeaderItem;

import com.ixnolin.video.bean.WidgetsBean;

public class MyHeaderItem extends HeaderItem {

    public WidgetsBean widgets;

    public MyHeaderItem(String name) {
        super(name);

    }
}
