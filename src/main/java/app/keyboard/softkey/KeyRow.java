/*
 * Holds one row of soft keys, filled in order by KeyboardLayout.addKey.
 */
package app.keyboard.softkey;

import java.util.ArrayList;
import java.util.List;

public class KeyRow {
    public List<SoftKey> keys = new ArrayList<>();
}
