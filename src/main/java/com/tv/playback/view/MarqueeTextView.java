/*
 * The marquee here runs on a flag instead of real focus. The constructor sets single-line text,
 * marquee ellipsis and an endless repeat. setFocused stores the flag and mirrors it into the
 * selected state, and isFocused reports the flag, so the text scrolls while its list row holds
 * focus.
 */
package com.tv.playback.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls (marquee) while it is marked focused with setFocused(true), so a
 * list item can scroll its title while the item, not the text, holds focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    private boolean mFocused;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Starts (true) or stops (false) the scrolling.
     */
    public void setFocused(boolean focused) {
        // An unchanged value returns early, so repeated calls do not touch the selected state.
        if (mFocused != focused) {
            mFocused = focused;
            // The marquee follows the selected state of a text view that is not focused itself.
            setSelected(focused);
        }
    }

    @Override
    public boolean isFocused() {
        return mFocused || super.isFocused();
    }
}
