package c.r.a.a.a;

/**
 * Stand-in for an HTTP header entry of an outside library (R8 name only): one header name and its
 * value.
 */
public final class b_2 {

    /** Header name. */
    public final String a;
    /** Header value. */
    public final String b;

    public b_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
