package c.n.a.k;

/** Stand-in for OkGo's HttpHeaders under its short name (not served by any registry). */
public class a_2 extends com.lzy.okgo.model.HttpHeaders {
}
