package c.n.a.k;

/**
 * Stand-in for OkGo's Progress under its short name (not served by any registry); every progress
 * report is built as this class.
 */
public class d_2 extends com.lzy.okgo.model.Progress {

    public d_2(String fileName, float fraction) {
        super(fileName, fraction);
    }
}
