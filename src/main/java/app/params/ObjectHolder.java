/*
 * Wraps one object, and the code argument is not kept.
 */
package app.params;

public class ObjectHolder {
    public Object object;
    public ObjectHolder(int code, Object object) {
        this.object = object;
    }
}
