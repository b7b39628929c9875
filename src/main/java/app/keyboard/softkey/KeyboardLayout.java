/*
 * Models a soft keyboard as rows of keys and tracks which key is selected, so the selection can
 * move between rows. A row must already be in rows before addKey can place keys in it. findKeyDown
 * and findKeyUp both measure from selectedKey, so it must be set beforehand (setSelectedKey does
 * this). They store the row and column of the key they find in selectedRow and selectedColumn.
 */
package app.keyboard.softkey;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class KeyboardLayout{
    public List<KeyRow> rows = new ArrayList<>();

    public Drawable background = null;
    public boolean isLocked;
    public SoftKey selectedKey = null;
    public boolean isShifted;
    public int selectedRow = 0;
    public int selectedColumn = 0;

    // Appends the key to the last row.
    public boolean addKey(SoftKey key) {
        // With no row there is nowhere to append, so the key is dropped and false tells the
        // caller.
        if (rows.isEmpty()) {
            return false;
        }
        KeyRow row = rows.get(rows.size() - 1);
        if (row == null) {
            return false;
        }
        row.keys.add(key);
        return true;
    }

    public KeyRow getRow(int index) {
        // An index outside rows throws IndexOutOfBoundsException from List.get, unlike getKey,
        // which returns null.
        return rows.get(index);
    }

    // Scans rows from..to-1 for the first key aligned with the selected key and remembers its position.
    public SoftKey findKeyDown(int from, int to) {
        // selectedKey must be non-null, or reading its edges below throws NullPointerException.
        SoftKey current = selectedKey;
        for (int row = from; row < to; row++) {
            List<SoftKey> keys = getRow(row).keys;
            for (int column = 0; column < keys.size(); column++) {
                SoftKey key = keys.get(column);
                // Edges are truncated to int before comparing, and the first key in list order
                // that passes wins. Example: selected key 100 to 180, candidate 90 to 190: left 90
                // < 100 but right 190 >= 180, so it matches.
                if ((int) key.left >= (int) current.left || (int) key.right >= (int) current.right) {
                    selectedColumn = column;
                    selectedRow = row;
                    return key;
                }
            }
        }
        return null;
    }

    // Scans rows from down to to (inclusive) for the first key aligned with the selected key and remembers its position.
    public SoftKey findKeyUp(int from, int to) {
        SoftKey current = selectedKey;
        // Rows are visited from the higher index down to the lower one inclusive, so from must be
        // at least to for any row to be scanned.
        for (int row = from; row >= to; row--) {
            List<SoftKey> keys = getRow(row).keys;
            for (int column = 0; column < keys.size(); column++) {
                SoftKey key = keys.get(column);
                if ((int) key.left >= (int) current.left || (int) key.right >= (int) current.right) {
                    selectedColumn = column;
                    selectedRow = row;
                    return key;
                }
            }
        }
        return null;
    }

    public int getRowCount() {
        if (rows != null) {
            return rows.size();
        }
        return 0;
    }

    public SoftKey getKey(int row, int column) {
        // Negative or too-large indexes, or an empty row, give null rather than an exception.
        if (row > -1 && row < rows.size() && column > -1) {
            List<SoftKey> keys = rows.get(row).keys;
            if (keys != null && keys.size() > 0 && column < keys.size()) {
                return keys.get(column);
            }
        }
        return null;
    }

    public boolean setSelectedKey(SoftKey key) {
        // A null key unflags the current selection but leaves selectedKey pointing at it, and
        // reports false.
        if (key == null) {
            if (selectedKey != null) {
                selectedKey.selected = false;
            }
            return false;
        }
        // The flagged key becomes the reference point for findKeyDown and findKeyUp.
        key.selected = true;
        selectedKey = key;
        return true;
    }
}
