/*
 * A player cover that fades a channel-info panel in and out over playback. showChannelInfo either
 * fades the panel in or, if it is already visible, restarts a ten-second hide timer, then writes
 * the channel number and a locale-chosen name. The timer is message 1002 on a main-looper Handler
 * whose handling calls autoHide; a finished fade-in schedules it and a finished fade-out sets the
 * container GONE. The views are bound in onReceiverBind, so they stay null until then, and
 * onCoverAttached relies on that binding to set the version label.
 */
package com.box.imtv.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.util.PrefUtils;
import playerkit.receiver.PlayerCover;

import com.garrarel.imlive.bean.LiveChannelItem;
import com.tv.playback.R;

public class LiveInfoCover extends PlayerCover {


    @BindView(R.id.channel_info)
    public TextView channel_info;
    @BindView(R.id.live_info_container)
    public View mLiveInfoContainer;
    @BindView(R.id.version)
    public TextView version;

    public Unbinder unbinder;

    public ObjectAnimator containerAnimator;
    /**
     * Tied to the main looper so autoHide and its view changes run on the UI thread.
     */
    public Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 1002, the one scheduleAutoHide posts, triggers hiding.
            if (msg.what == 1002) {
                autoHide();
            }
        }
    };

    @Override
    public void onReceiverBind() {
        // ButterKnife.bind finds the matching _ViewBinding class and fills the @BindView fields
        // from coverView; the returned Unbinder is kept in this field.
        unbinder=ButterKnife.bind(this, coverView);
    }

    @Override
    public void onCoverAttached() {
        version.setText("V1.0.17");
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public View onCreateCoverView(Context context) {
        return  View.inflate(context, R.layout.cover_live_info_layout, null);
    }




    public LiveInfoCover(Context context) {
        super(context);
    }

    public void autoHide(){
        // Skips the fade-out when the panel is already hidden, so a stale timer message does not
        // replay it.
        if (isShowing()) {
            animateVisibility(false);
        }
    }

    public boolean isShowing() {
        // Visibility, not alpha, decides this: a fade-in sets VISIBLE as it starts, and a fade-out
        // leaves it VISIBLE until it ends.
        return mLiveInfoContainer.getVisibility() == View.VISIBLE;
    }

    public void scheduleAutoHide() {
        // Removing the pending message first means repeated calls push the hide to 10 s after the
        // latest call instead of stacking timers.
        if (hideHandler.hasMessages(1002))
            hideHandler.removeMessages(1002);
        hideHandler.sendEmptyMessageDelayed(1002, 10000);
    }

    public final void animateVisibility(final  boolean visible) {
        mLiveInfoContainer.clearAnimation();
        // cancel runs before the listeners are removed, so a running fade's own end handler still
        // fires once.
        if (containerAnimator!=null) {
            containerAnimator.cancel();
            containerAnimator.removeAllListeners();
            containerAnimator.removeAllUpdateListeners();
        }
        // Example: visible=true animates alpha 0 to 1 over 300 ms; visible=false animates 1 to 0,
        // always starting from fully opaque whatever the current alpha.
        containerAnimator = ObjectAnimator.ofFloat(mLiveInfoContainer, "alpha",
                visible?0f:1f, visible?1f:0f).setDuration(300);
        containerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The panel must be VISIBLE before alpha rises, or the fade-in would not be seen.
                if (visible) {
                    mLiveInfoContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Going GONE only after alpha reaches 0 keeps the fade-out visible; a finished
                // fade-in instead starts the auto-hide countdown.
                if (!visible) {
                    mLiveInfoContainer.setVisibility(View.GONE);
                } else {
                    scheduleAutoHide();
                }
            }
        });
        containerAnimator.start();
    }

    public void showChannelInfo(LiveChannelItem item){
        // A repeat call while shown only extends the timer; the fade-in path gets its timer from
        // onAnimationEnd.
        if (isShowing()) {
            scheduleAutoHide();
        } else {
            animateVisibility(true);
        }
        if (item !=null){
            // Example: channel number 5 with a Chinese locale shows "5/" plus getName(), otherwise
            // getName_en(); a null item leaves the old text but the panel is still shown.
            channel_info.setText(""+item.getChannelNum()+"/"+(PrefUtils.isChineseLocale()?item.getName(): item.getName_en()));
        }
    }
}
