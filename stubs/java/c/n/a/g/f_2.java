package c.n.a.g;

import java.util.List;

/**
 * Stand-in for OkGo's table description of its cache database, under its short name (not served
 * by any registry): a table name and its columns, which q0.kt compares with an existing table.
 */
public class f_2 {

    /** Table name. */
    public final String a;
    /** The columns. */
    public final List<Column> b;

    public f_2(String a, List<Column> b) {
        this.a = a;
        this.b = b;
    }

    /** One column. */
    public static class Column {

        /** Column name. */
        public final String a;

        public Column(String a) {
            this.a = a;
        }
    }
}
