package c.n.a.d;

/** Stand-in for OkGo's FileCallback under its short name (not served by any registry). */
public class c_2 extends com.lzy.okgo.callback.FileCallback {

    public c_2(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }
}
