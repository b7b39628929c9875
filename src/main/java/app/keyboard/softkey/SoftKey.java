/*
 * Describes one on-screen key: what it sends (code and value), how it is drawn (backgrounds,
 * label, icon), its bounds as float edges, and its pressed and selected state. The four SoftKeyRef
 * fields each pair a key with x and y coordinates, one per edge.
 */
package app.keyboard.softkey;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SoftKey {
    public Drawable background, pressedBackground;
    public int keyCode;
    public String keyValue, keyLabel;
    public float labelSize, labelX, labelY;
    public float left, right, top, bottom;
    public Drawable keyIcon;
    public float iconWidth, iconHeight;
    public boolean pressed, selected;
    public Drawable popupIcon;
    public int repeatCount;

    public SoftKeyRef leftEdges = new SoftKeyRef();
    public SoftKeyRef rightEdges = new SoftKeyRef();
    public SoftKeyRef topEdges = new SoftKeyRef();
    public SoftKeyRef bottomEdges = new SoftKeyRef();

    /**
     * Non-static inner class, so each SoftKeyRef is bound to the SoftKey that created it.
     */
    public class SoftKeyRef {
        public SoftKey key;
        public int x, y;
    }

    public float getWidth() {
        return right - left;
    }

    public float getHeight() {
        return bottom - top;
    }
    public Rect getBounds(){
        // The int casts truncate toward zero, so edges 10.7 and 40.9 become 10 and 40.
        return new Rect((int)left,(int)top,(int)right,(int)bottom);
    }
    @Override
    public String toString() {
        return "SoftKey{" +
                "mKeyIcon=" + keyIcon +
                ", mKeyLabel='" + keyLabel + '\'' +
                ", mKeyValue='" + keyValue + '\'' +
                ", mKeyCode=" + keyCode +
                '}';
    }
}
