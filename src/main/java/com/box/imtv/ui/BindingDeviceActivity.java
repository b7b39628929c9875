/*
 * Fills the device-migration screen in one pass of initData. It sets the account line, the QR
 * image and tip text, and the unbind listener. It then decides from App.account and App.password
 * whether the device is bound. A bound device hides the QR and gets a focused, enabled unbind
 * button; otherwise the QR shows and the button is disabled with the unbound text. setStatus reads
 * mTimeLimited, so that flag is worked out before either call to it.
 */
package com.box.imtv.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.handlers.UnbindClickListener;
import app.ui.util.CountDownUtils;
import app.ui.util.PrefUtils;

import c.i.b.b.q0;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.tv.playback.R;

/**
 * Device binding (device migration): shows the account and device this app runs as, the time left
 * of a binding made by scanning, and an unbind button ({@link UnbindClickListener}). The QR code of
 * the device tag, which binds this device again when scanned, is shown while the device has no
 * account and once it has been unbound.
 */
public class BindingDeviceActivity extends BaseActivity {
    /** Side of the QR bitmap in pixels. */
    public static final int QR_SIZE = 400;

    public TextView mTvTitle;
    public TextView mTvInfo;
    public TextView mTvRemaining;
    public View mFlQrcode;
    public ImageView mIvQrcode;
    public TextView mTvQrcodeTip;
    public Button mBtnUnbind;

    /** true when the binding was made by scanning and so ends after a week. */
    public boolean mTimeLimited;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_device;
    }

    @Override
    public void initData() {
        mTvTitle = findViewById(R.id.tv_binding_title);
        mTvInfo = findViewById(R.id.tv_binding_info);
        mTvRemaining = findViewById(R.id.tv_binding_remaining);
        mFlQrcode = findViewById(R.id.fl_qrcode);
        mIvQrcode = findViewById(R.id.iv_qrcode);
        mTvQrcodeTip = findViewById(R.id.tv_qrcode_tip);
        mBtnUnbind = findViewById(R.id.btn_unbind);

        mTvTitle.setText(R.string.device_migration);
        mTvInfo.setText(getString(R.string.account_info_format,
                TextUtils.isEmpty(App.account) ? "-" : App.account,
                TextUtils.isEmpty(App.deviceTag) ? "-" : App.deviceTag));

        // The same text is encoded in the image and printed under the tip, so the tag can also be
        // read as text.
        String content = getBindingContent();
        Bitmap qrcode = q0.INSTANCE.createQrBitmap(content, QR_SIZE, QR_SIZE, null);
        mIvQrcode.setImageBitmap(qrcode);
        mTvQrcodeTip.setText(getString(R.string.binding_qrcode_tip) + "\n" + content);

        mBtnUnbind.setOnClickListener(new UnbindClickListener(this));

        // Bound needs both a non-empty account and a non-empty password; an account name alone
        // counts as unbound.
        boolean bound = !TextUtils.isEmpty(App.account) && !TextUtils.isEmpty(App.password);
        // A scan start time of zero or less means the binding did not come from scanning, so no
        // countdown is shown.
        mTimeLimited = bound && PrefUtils.getScanStartTime() > 0;
        if (mTimeLimited) {
            // A negative remaining time is clamped to 0, shown as 0 days 0 hours. Example:
            // 90,000,000 ms is 25 whole hours, shown as 1 day and 1 hour; minutes are dropped by
            // the integer division.
            long remaining = Math.max(0, CountDownUtils.getRemainingTime());
            long hours = remaining / (60 * 60 * 1000);
            mTvRemaining.setText(getString(R.string.binding_remaining_format, hours / 24, hours % 24));
        }

        if (bound) {
            // INVISIBLE rather than GONE, so the QR area keeps its space and the other views stay
            // where they are.
            mFlQrcode.setVisibility(View.INVISIBLE);
            setStatus(true, R.string.unbind);
            mBtnUnbind.requestFocus();
        } else {
            mFlQrcode.setVisibility(View.VISIBLE);
            setStatus(false, R.string.unbound);
        }
    }

    /** The text of the binding QR code: the tag that names this device. */
    public String getBindingContent() {
        // A null tag becomes the empty string, so neither the image call nor the tip text gets
        // null.
        return App.deviceTag == null ? "" : App.deviceTag;
    }

    /**
     * Shows the binding state on the unbind button: its text, and whether it can be pressed
     * (not while an unbind is running or once the device is unbound). The time left of the binding
     * shows only while the button can be pressed.
     */
    public void setStatus(boolean enabled, int strRes) {
        mBtnUnbind.setEnabled(enabled);
        mBtnUnbind.setFocusable(enabled);
        mBtnUnbind.setText(strRes);
        mTvRemaining.setVisibility(enabled && mTimeLimited ? View.VISIBLE : View.GONE);
    }
}
