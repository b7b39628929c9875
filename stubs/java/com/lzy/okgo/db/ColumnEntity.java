package com.lzy.okgo.db;

/** Stand-in for OkGo's column description of its cache database (not served by any registry). */
public class ColumnEntity {

    /** Column name. */
    public String columnName;
    /** Column type. */
    public String columnType;

    public ColumnEntity(String columnName, String columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }
}
