package c.n.a.k;

/** Stand-in for OkGo's HttpParams under its short name (not served by any registry). */
public class c_2 extends com.lzy.okgo.model.HttpParams {
}
