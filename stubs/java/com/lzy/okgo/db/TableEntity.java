package com.lzy.okgo.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for OkGo's table description of its cache database (not served by any registry): a
 * table name and its columns, which q0.kt compares with an existing table.
 */
public class TableEntity {

    /** Table name. */
    public String tableName;
    /** The columns. */
    private final List<ColumnEntity> list = new ArrayList<>();

    public TableEntity(String tableName) {
        this.tableName = tableName;
    }

    public TableEntity addColumn(ColumnEntity columnEntity) {
        list.add(columnEntity);
        return this;
    }

    /** The name of the column at {@code columnIndex}. */
    public String getColumnName(int columnIndex) {
        return list.get(columnIndex).columnName;
    }

    /** The number of columns. */
    public int getColumnCount() {
        return list.size();
    }
}
