/*
 * Keeps one process-wide helper that shows a PendingTask floating text view and hides it after a
 * given number of seconds. startScrollText2 creates the view on first use, shows the text and
 * restarts a delayed hide message; the handler hides the view when that message arrives.
 * showIfPending forces the view visible while a hide is still scheduled. release hides the view,
 * drops pending messages and clears the singleton, so the next getInstance builds a fresh one.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.util.PrefUtils;
import c.c.a.overlay.PendingTask;

public class FloatingTextManager {
    /**
     * volatile so that the double-checked null test in getInstance sees a fully built object from
     * other threads.
     */
    public volatile static FloatingTextManager         instance;
    public                 PendingTask                 floatingTextView;
    public                 Context                     context;
    public                 Handler                     handler;
    private static final int FLOATING_TEXT_HIDE_MESSAGE = 10114;

    public FloatingTextManager(Context context) {
        this.context = context;
        // Handler() binds to the Looper of the thread running the constructor, so the first
        // getInstance must come from a thread that has one.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == FLOATING_TEXT_HIDE_MESSAGE) {
                    if (floatingTextView != null) {
                        floatingTextView.hide();
                    }
                }
            }
        };
    }

    /**
     * Only the context of the first call is kept; later calls return the same instance whatever
     * context they pass, until release.
     */
    public static FloatingTextManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PendingTask.class) {
                if (instance == null)
                    instance = new FloatingTextManager(context);
            }
        }
        return instance;
    }


    public void showIfPending() {
        if (handler != null && handler.hasMessages(FLOATING_TEXT_HIDE_MESSAGE)) {
            //如果存在，立即给个显示
            if (floatingTextView != null && floatingTextView.floatingView != null) {
                floatingTextView.floatingView.setVisibility(View.VISIBLE);
            }
        }
    }

    //释放资源
    public void release() {
        PrefUtils.logChunked("FloatingTextManager", "[Rowan_Debug] release: ", false);
        if (floatingTextView != null) {
            floatingTextView.hide();
            floatingTextView = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        instance = null;
    }

    public void startScrollText2(String text, long time) {
        PrefUtils.logChunked("FloatingTextManager", "[Rowan_Debug] :startScrollText() called with: text = [" + text + "], time = [" + time + "]", false);
        if (floatingTextView == null) {
            floatingTextView = new PendingTask(context);
        }
        if (floatingTextView.floatingView != null && floatingTextView.floatingView.getVisibility() != View.VISIBLE) {
            floatingTextView.floatingView.setVisibility(View.VISIBLE);
        }
        if (floatingTextView.messageView != null) {
            floatingTextView.messageView.setFocused(true);
            floatingTextView.messageView.setText(text);
        }
        if (handler != null) {
            // Earlier hide messages are removed first, so only the newest timer hides the
            // text.
            handler.removeMessages(FLOATING_TEXT_HIDE_MESSAGE);
            // time is in seconds: 5 becomes a 5000 ms delay.
            handler.sendEmptyMessageDelayed(FLOATING_TEXT_HIDE_MESSAGE, time * 1000);
        }
    }
}
