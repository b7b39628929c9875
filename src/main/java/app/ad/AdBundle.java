/*
 * Holds a list of ads alongside a single ad object.
 */
package app.ad;

import com.box.imtv.bean.AD;

import java.util.List;

public class AdBundle {
    public List<AD> ads;
    public AD ad;
}
