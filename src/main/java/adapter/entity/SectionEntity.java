/*
 * Holds one section-list row, either a header with its title text or a data row wrapping a
 * payload, told apart by isHeader.
 */
package adapter.entity;

import java.io.Serializable;

public abstract class SectionEntity<T>  implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }
}
