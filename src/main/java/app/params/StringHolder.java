/*
 * Wraps a single name string in a public field.
 */
package app.params;

public class StringHolder {

    public String name;

    public StringHolder(String name) {
        this.name = name;
    }
}
