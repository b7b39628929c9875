/*
 * Base for list rows that are either a header carrying a title string or a data row wrapping a
 * payload t, with each subclass supplying the item type.
 */
package adapter.entity;

import java.io.Serializable;

public abstract class MultiItemEntity<T> implements Serializable, MultiItem {

    public boolean isHeader;
    public String header;
    public T t;

    public MultiItemEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }

    /**
     * Header constructor: t stays null, and isHeader takes the flag as given, even when it is
     * false.
     */
    public MultiItemEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    abstract public int getItemType();
}
