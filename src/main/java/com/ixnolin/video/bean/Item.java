/*
 * Serializable group holding a display name, a field string and a list of Type entries. Type also
 * implements Serializable, which Java serialization of the list requires.
 */
package com.ixnolin.video.bean;

import java.io.Serializable;
import java.util.List;

public class Item implements Serializable {
    public String name;
    public String field;
    public List<Type> items;

    public String getField() {
        return field;
    }

    public List<Type> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setItems(List<Type> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
