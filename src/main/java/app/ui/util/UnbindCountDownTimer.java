/*
 * Counts down and, when it finishes, posts the device unbind through CountDownUtils.unbindDevice;
 * ticks do nothing.
 */
package app.ui.util;

import android.os.CountDownTimer;

public class UnbindCountDownTimer extends CountDownTimer {

    public UnbindCountDownTimer(CountDownUtils countDownUtils, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        CountDownUtils.unbindDevice();
    }
}
