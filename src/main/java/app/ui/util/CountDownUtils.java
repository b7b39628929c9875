/*
 * Holds a lazily created singleton with a CountDownTimer, plus static helpers for the
 * device-unbind deadline. getRemainingTime measures time left until one week after the stored scan
 * start. unbindDevice posts the unbind request and, on success, sends the top activity to the
 * login screen. stop cancels whatever timer is held; the screen unbind callbacks and the login
 * callback call it.
 */
package app.ui.util;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import com.box.imtv.App;
import com.box.imtv.bean.Header;
import com.box.imtv.ui.TVLoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import app.http.callback.JsonCallback;

public class CountDownUtils {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile CountDownUtils instance;

    public CountDownTimer timer;

    public static CountDownUtils getInstance() {
        // Checked again inside the lock so two threads that both pass the outer check still create
        // only one instance.
        if (instance == null) {
            synchronized (CountDownUtils.class) {
                if (instance == null) {
                    instance = new CountDownUtils();
                }
            }
        }

        return instance;
    }

    // time left until one week after the scan start time
    public static long getRemainingTime() {
        // One week is 604,800,000 ms. With a start of 1,000,000 and a current time of 2,000,000,
        // the result is 603,800,000 ms. With the default 0 or the reset value -1, the result is
        // far below zero.
        return PrefUtils.getScanStartTime() + 7 * 24 * 60 * 60 * 1000 - System.currentTimeMillis();
    }

    public static void unbindDevice() {
        // Sharing the unbind tag with the settings and binding screens means this post cancels
        // theirs, and theirs cancel this one.
        OkGo.getInstance().cancelTag("unbind");

        PostRequest<Header> request = new PostRequest<>(ApiUrls.baseUrl + "/unbind");
        request.tag("unbind");
        request.execute(new JsonCallback<Header>() {
            @Override
            public void onError(Response<Header> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Header> response) {
                if (response.body().code == 0) {
                    PrefUtils.setScanStartTime(-1);
                    App.startTime = 0;
                    App.instance.updateInfo = null;

                    // Uses whatever activity is on top when the reply arrives, since this call
                    // comes from a timer and not from a screen.
                    Intent intent = new Intent(App.instance.getTopActivity(), TVLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("device_account_exit", true);
                    intent.putExtra("auto_login", false);
                    App.instance.getTopActivity().startActivity(intent);
                    App.instance.getTopActivity().finish();
                } else {
                    if (!TextUtils.isEmpty(response.body().msg)) {
                        Toast.makeText(App.instance.getTopActivity(), response.body().msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void stop(){
        // Because the last argument is false, logChunked returns at once and this line logs
        // nothing.
        PrefUtils.logChunked("CountDownUtils", "[Dev_Debug] stop: " + timer, false);
        // The null check lets stop be called before any timer has been assigned.
        if (timer != null) {
            timer.cancel();
        }
    }
}
