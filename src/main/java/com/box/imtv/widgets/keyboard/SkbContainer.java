/*
 * Parses an XML layout into KeyboardLayout rows of SoftKeys, sizes every key to an equal grid cell
 * of the view, and paints keys, labels and a highlighted selection box. Selection state lives in
 * mKeyboard (selectedKey, selectedRow, selectedColumn) and in mSelectRect; setKeySelected updates
 * both, either moving the rect at once or sliding it. A D-pad press marks a key pressed, and the
 * release clears it and commits through mListener; touch selects and commits on release.
 * layoutKeys needs both a loaded layout and a sized view, so setSkbLayout and onSizeChanged both
 * call it.
 */
package com.box.imtv.widgets.keyboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.keyboard.softkey.KeyRow;
import app.keyboard.softkey.KeyboardLayout;
import app.keyboard.softkey.KeyboardListener;
import app.keyboard.softkey.SoftKey;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.List;

/**
 * On-screen keyboard for D-pad and touch. Its layout is an XML resource (see res/xml/full_qwerty):
 * a {@code <keyboard>} of {@code <row>}s, each of {@code <key code=".." label=".."/>}s; the keys
 * share the view's width and height evenly. The activity hands it its keys
 * (onSoftKeyDown/onSoftKeyUp): the arrows move the selected key and return false at an edge, so
 * focus can leave the keyboard; OK/Enter commits the selected key to the listener on release.
 */
public class SkbContainer extends View {

    public static final String TAG = "SkbContainer";

    /**
     * Null until setSkbLayout; most methods return early while it is null.
     */
    public KeyboardLayout mKeyboard;
    public KeyboardListener mListener;
    /**
     * Multiplier for the selection box and, in front mode, its label; 1 draws it at its padded
     * size.
     */
    public float mKeyScale = 1.0f;
    /**
     * Sliding the selection needs this flag and also mMoveDuration above zero.
     */
    public boolean mMoveSoftKey;
    public int mMoveDuration;
    public boolean mSelectFront;
    public final RectF mSelectPadding = new RectF();
    /** Where the selection is drawn; it follows the selected key, sliding when mMoveSoftKey. */
    public final RectF mSelectRect = new RectF();
    /**
     * The running slide of mSelectRect; setSelectRect cancels it before placing the rect.
     */
    public ValueAnimator mMoveAnimator;
    /**
     * Key held by OK/Enter between onSoftKeyDown and onSoftKeyUp; a release with none held is
     * ignored.
     */
    public SoftKey mPressedKey;

    public final Paint mKeyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SkbContainer(Context context) {
        this(context, null);
    }

    public SkbContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkbContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Key fill is white at low alpha; drawKey changes only its alpha, raising it for pressed
        // keys.
        mKeyPaint.setColor(0x26FFFFFF);
        mSelectPaint.setColor(0xFFFFB300);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Focusable so the D-pad can reach the view; onSoftKeyDown does nothing unless the view is
        // focused.
        setFocusable(true);
    }

    /** Loads a keyboard layout; a key is selected by setDefualtSelectKey or when focus comes. */
    public void setSkbLayout(int xmlId) {
        mKeyboard = loadLayout(xmlId);
        // Drops a press held on a key of the old layout so a later release does not commit it.
        mPressedKey = null;
        // Keys get positions here only if the view already has a size; otherwise onSizeChanged
        // places them.
        layoutKeys();
        invalidate();
    }

    public KeyboardLayout loadLayout(int xmlId) {
        KeyboardLayout layout = new KeyboardLayout();
        XmlResourceParser parser = getResources().getXml(xmlId);
        try {
            // Pull loop: a row tag starts a new KeyRow, each key tag goes to layout.addKey, and
            // closing tags and text are skipped.
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("row".equals(parser.getName())) {
                        layout.rows.add(new KeyRow());
                    } else if ("key".equals(parser.getName())) {
                        SoftKey key = new SoftKey();
                        String code = parser.getAttributeValue(null, "code");
                        // A missing code gives 0; a non-numeric one throws and ends parsing,
                        // keeping the keys read so far.
                        key.keyCode = code != null ? Integer.parseInt(code.trim()) : 0;
                        key.keyLabel = parser.getAttributeValue(null, "label");
                        // The value committed for a key is its label.
                        key.keyValue = key.keyLabel;
                        layout.addKey(key);
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException | NumberFormatException e) {
            // Errors are logged rather than thrown, so the caller gets a partial or empty layout.
            Log.e(TAG, "Bad keyboard layout " + xmlId, e);
        } finally {
            // Closing in finally releases the parser on every path.
            parser.close();
        }
        return layout;
    }

    /** Gives every key its share of the view: rows of equal height, keys of equal width. */
    public void layoutKeys() {
        // Before the first layout the size is 0; returning leaves the keys unplaced until
        // onSizeChanged.
        if (mKeyboard == null || getWidth() == 0 || getHeight() == 0) return;
        int rowCount = mKeyboard.getRowCount();
        if (rowCount == 0) return;
        // The column count is the longest row, so shorter rows leave empty space at their right
        // end.
        int columns = 1;
        for (KeyRow row : mKeyboard.rows) {
            columns = Math.max(columns, row.keys.size());
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // E.g. an 800 by 400 px inner area with 4 rows and a longest row of 10 keys gives 80 by
        // 100 px keys and a label size of min(45, 40) = 40 px.
        float keyWidth = width / columns;
        float keyHeight = height / rowCount;
        float labelSize = Math.min(keyHeight * 0.45f, keyWidth * 0.5f);
        for (int r = 0; r < rowCount; r++) {
            List<SoftKey> keys = mKeyboard.getRow(r).keys;
            for (int c = 0; c < keys.size(); c++) {
                SoftKey key = keys.get(c);
                key.left = getPaddingLeft() + c * keyWidth;
                key.right = key.left + keyWidth;
                key.top = getPaddingTop() + r * keyHeight;
                key.bottom = key.top + keyHeight;
                key.labelSize = labelSize;
                key.labelX = (key.left + key.right) / 2;
                key.labelY = (key.top + key.bottom) / 2;
            }
        }
        SoftKey selected = mKeyboard.selectedKey;
        if (selected != null) {
            // Placing the rect again keeps the selection on its key after a resize; this also
            // cancels any slide in progress.
            setSelectRect(selected);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutKeys();
    }

    public void setDefualtSelectKey(int row, int index) {
        if (mKeyboard == null) return;
        // Whatever getKey returns goes straight to setKeySelected, so a null result hides the
        // selection and returns false.
        setKeySelected(mKeyboard.getKey(row, index));
    }

    public void setKeyScale(float scale) {
        mKeyScale = scale;
        invalidate();
    }

    public void setMoveSoftKey(boolean move) {
        mMoveSoftKey = move;
    }

    /** Space the selection reaches beyond the selected key on each side. */
    public void setSoftKeySelectPadding(RectF padding) {
        // Copied into the existing rect; the caller's RectF is not kept.
        mSelectPadding.set(padding);
        invalidate();
    }

    public void setMoveDuration(int duration) {
        mMoveDuration = duration;
    }

    /** True draws the selection over the neighbouring keys, false under them. */
    public void setSelectSofkKeyFront(boolean front) {
        mSelectFront = front;
        invalidate();
    }

    public void setOnSoftKeyBoardListener(KeyboardListener listener) {
        mListener = listener;
    }

    /** The selected key; after setKeySelected(null) it is the key that was selected last. */
    public SoftKey getSelectKey() {
        return mKeyboard != null ? mKeyboard.selectedKey : null;
    }

    /**
     * Selects a key of the current layout; null only hides the selection. Returns false when
     * nothing was selected.
     */
    public boolean setKeySelected(SoftKey key) {
        if (mKeyboard == null) return false;
        SoftKey previous = mKeyboard.selectedKey;
        // A null key goes to setSelectedKey(null) and leaves selectedRow and selectedColumn as
        // they were.
        if (key == null) {
            mKeyboard.setSelectedKey(null);
            invalidate();
            return false;
        }
        for (int r = 0; r < mKeyboard.getRowCount(); r++) {
            // The key must belong to the current layout; any other key is not found and the call
            // returns false with nothing changed.
            int c = mKeyboard.getRow(r).keys.indexOf(key);
            if (c < 0) continue;
            // Slides only when the old selection was visible, so the first selection, or one after
            // hiding, jumps straight to the key.
            boolean wasShown = previous != null && previous.selected;
            if (previous != null && previous != key) {
                // Only the old key's flag is cleared here.
                previous.selected = false;
            }
            mKeyboard.selectedRow = r;
            mKeyboard.selectedColumn = c;
            mKeyboard.setSelectedKey(key);
            if (wasShown && mMoveSoftKey && mMoveDuration > 0 && previous != key) {
                animateSelectRect(key);
            } else {
                setSelectRect(key);
            }
            invalidate();
            return true;
        }
        return false;
    }

    public void setSelectRect(SoftKey key) {
        if (mMoveAnimator != null) {
            mMoveAnimator.cancel();
            mMoveAnimator = null;
        }
        // Padding grows the rect outward: a key from 0 to 80 with a left padding of 4 gives a rect
        // starting at -4.
        mSelectRect.set(key.left - mSelectPadding.left, key.top - mSelectPadding.top,
                key.right + mSelectPadding.right, key.bottom + mSelectPadding.bottom);
    }

    public void animateSelectRect(SoftKey key) {
        // from is copied before setSelectRect overwrites mSelectRect with the target; that call
        // also cancels a slide in progress, so the new slide starts from wherever the last one had
        // reached.
        final RectF from = new RectF(mSelectRect);
        setSelectRect(key);
        final RectF to = new RectF(mSelectRect);
        mMoveAnimator = ValueAnimator.ofFloat(0f, 1f);
        mMoveAnimator.setDuration(mMoveDuration);
        mMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // Linear interpolation per edge: at f = 0.5 each edge lies halfway between start
                // and target.
                mSelectRect.set(from.left + (to.left - from.left) * f, from.top + (to.top - from.top) * f,
                        from.right + (to.right - from.right) * f, from.bottom + (to.bottom - from.bottom) * f);
                invalidate();
            }
        });
        mMoveAnimator.start();
    }

    /** Moves the selection by the arrow keys and presses the selected key by OK/Enter. */
    public boolean onSoftKeyDown(int keyCode, KeyEvent event) {
        // Returning false when unfocused or empty leaves the key to the caller.
        if (!isFocused() || mKeyboard == null || mKeyboard.getRowCount() == 0) return false;
        SoftKey current = mKeyboard.selectedKey;
        if (current == null) {
            // With nothing selected, the first key press only selects row 0, key 0, and is
            // consumed whatever the key was.
            setDefualtSelectKey(0, 0);
            return true;
        }
        int row = mKeyboard.selectedRow;
        int column = mKeyboard.selectedColumn;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // At column 0 it returns false so focus can move left out of the keyboard.
                return column > 0 && setKeySelected(mKeyboard.getKey(row, column - 1));
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // At the row end the result of setKeySelected decides: false lets the caller move
                // focus to the right.
                return setKeySelected(mKeyboard.getKey(row, column + 1));
            case KeyEvent.KEYCODE_DPAD_UP:
                if (row == 0) return false;
                // findKeyUp is asked about row - 1; when it returns null, alignedKey falls back to
                // that row's last key, so moving from a long row to a short one lands at its end.
                return setKeySelected(alignedKey(mKeyboard.findKeyUp(row - 1, row - 1), row - 1));
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (row + 1 >= mKeyboard.getRowCount()) return false;
                // The same as up, for the row below, with findKeyDown given row + 1 and row + 2.
                return setKeySelected(alignedKey(mKeyboard.findKeyDown(row + 1, row + 2), row + 1));
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Only marks the key; the commit waits for onSoftKeyUp, and the dimmed drawing
                // shows the press meanwhile.
                current.pressed = true;
                mPressedKey = current;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /** The key the layout found, or else the last key of that row. */
    private SoftKey alignedKey(SoftKey found, int row) {
        if (found != null) return found;
        List<SoftKey> keys = mKeyboard.getRow(row).keys;
        // An empty row yields null, and setKeySelected then hides the selection and returns false.
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /** Releasing OK/Enter commits the key pressed with it. */
    public boolean onSoftKeyUp(int keyCode, KeyEvent event) {
        // Any other key release is left to the caller.
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) return false;
        SoftKey key = mPressedKey;
        // A release with no matching press, e.g. after setSkbLayout, commits nothing.
        if (key == null) return false;
        key.pressed = false;
        mPressedKey = null;
        invalidate();
        commit(key);
        return true;
    }

    public void commit(SoftKey key) {
        if (mListener != null) {
            // With no listener set, the commit is dropped.
            mListener.onCommitText(key);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mKeyboard == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event is needed for this view to receive the matching up.
                return true;
            case MotionEvent.ACTION_UP:
                // The key is found at the release point, so a touch that starts on one key and
                // ends on another commits the second; a release in the padding or past the end of
                // a short row commits nothing.
                SoftKey key = keyAt(event.getX(), event.getY());
                if (key != null) {
                    setKeySelected(key);
                    // Called so click listeners and accessibility click handling run for touch
                    // commits.
                    performClick();
                    commit(key);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public SoftKey keyAt(float x, float y) {
        for (KeyRow row : mKeyboard.rows) {
            for (SoftKey key : row.keys) {
                // Left and top are inclusive and right and bottom exclusive, so a point on a
                // shared edge belongs to one key only.
                if (x >= key.left && x < key.right && y >= key.top && y < key.bottom) return key;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mKeyboard == null) return;
        // The selection is drawn only when selectedKey exists and its selected flag is set.
        SoftKey selected = mKeyboard.selectedKey != null && mKeyboard.selectedKey.selected
                ? mKeyboard.selectedKey : null;
        // In behind mode the box is drawn first and every key paints over it; in front mode the
        // loop skips the selected key and drawSelection paints its box and label last.
        if (selected != null && !mSelectFront) drawSelection(canvas, selected);
        for (KeyRow row : mKeyboard.rows) {
            for (SoftKey key : row.keys) {
                if (key == selected && mSelectFront) continue;
                drawKey(canvas, key, key == selected);
            }
        }
        if (selected != null && mSelectFront) drawSelection(canvas, selected);
    }

    private void drawKey(Canvas canvas, SoftKey key, boolean selected) {
        // A 5% gap of the shorter side separates neighbours: an 80 by 100 px key is inset 4 px on
        // each side with 8 px corners.
        float gap = Math.min(key.getWidth(), key.getHeight()) * 0.05f;
        mKeyPaint.setAlpha(key.pressed ? 0x66 : 0x26);
        canvas.drawRoundRect(key.left + gap, key.top + gap, key.right - gap, key.bottom - gap, gap * 2, gap * 2, mKeyPaint);
        drawLabel(canvas, key, selected, 1f);
    }

    private void drawSelection(Canvas canvas, SoftKey key) {
        float cx = mSelectRect.centerX();
        float cy = mSelectRect.centerY();
        // mKeyScale scales about the rect's centre, so 1.2 widens a 100 px box to 120 px without
        // moving it.
        float halfW = mSelectRect.width() / 2 * mKeyScale;
        float halfH = mSelectRect.height() / 2 * mKeyScale;
        float radius = Math.min(halfW, halfH) * 0.2f;
        // A pressed key dims the selection box.
        mSelectPaint.setAlpha(key.pressed ? 0xB3 : 0xFF);
        canvas.drawRoundRect(cx - halfW, cy - halfH, cx + halfW, cy + halfH, radius, radius, mSelectPaint);
        // In behind mode the label comes from drawKey instead.
        if (mSelectFront) drawLabel(canvas, key, true, mKeyScale);
    }

    private void drawLabel(Canvas canvas, SoftKey key, boolean selected, float scale) {
        if (key.keyLabel == null) return;
        mLabelPaint.setTextSize(key.labelSize * scale);
        // Selected labels are black so they stand out on the orange box.
        mLabelPaint.setColor(selected ? Color.BLACK : Color.WHITE);
        // drawText takes a baseline, so the paint's metrics are used to centre the text on labelY.
        float baseline = key.labelY - (mLabelPaint.ascent() + mLabelPaint.descent()) / 2;
        canvas.drawText(key.keyLabel, key.labelX, baseline, mLabelPaint);
    }
}
