/*
 * Player cover that shows a loading view for one set of player event codes and hides it for
 * another, with a network-speed text kept current by a Timer. On attach it starts a
 * NetSpeedMonitor sampling task whose results reach the view through messageHandler. On detach it
 * cancels that Timer.
 */
package app.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.ui.util.NetSpeedMonitor;
import app.ui.util.TrafficSample;

import playerkit.receiver.PlayerCover;
import playerkit.receiver.PlayerStateSource;

import com.tv.playback.R;

import java.util.Timer;

public class LoadingCover extends PlayerCover {

    public TextView loadingText;

    public Context context;

    /**
     * Bound to the Looper of the thread that creates the cover, so setText runs there. Only
     * messages whose what is 101010 update the text, with obj carrying the speed string.
     */
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if(msg.what == 101010) {
                String netSpeed = (String)msg.obj;
                loadingText.setText(netSpeed);
            }

        }
    };

    public NetSpeedMonitor timerHelper;

    public Timer timer;

    public LoadingCover(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCoverLevel() {
        return 10;
    }

    @Override
    public void onErrorEvent(int code, Bundle bundle) {
        // Any error hides the loading view.
        setCoverVisible(false);
    }

    @Override
    public void onPlayerEvent(int code, Bundle bundle) {
        // Codes in the first group hide the view and codes in the second group show it; any other
        // code leaves the current visibility unchanged.
        switch (code) {
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:

                setCoverVisible(false);
                break;
            case -99050:
            case -99013:
            case -99010:
            case -99001:

                setCoverVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiverEvent(int code, Bundle bundle) {
    }

    @Override
    public void onCoverAttached() {
        PlayerStateSource player = getPlayerStateSource();
        // A new Timer is started on every attach; detaching cancels it.
        timerHelper = new NetSpeedMonitor(this.context, new TrafficSample(), messageHandler);
        // first sample after 1s, then every 1.8s
        timerHelper.delayMs = 1000L;
        timerHelper.intervalMs = 1800L;
        // The task gets the monitor's context, sample and handler, plus its own message code
        // passed in here.
        timerHelper.sampleTask = new NetSpeedMonitor.SpeedSampleTask(timerHelper.context, timerHelper.sample, timerHelper.handler, -101011010);
        timer = new Timer();
        timer.schedule(timerHelper.sampleTask, timerHelper.delayMs, timerHelper.intervalMs);

        if (player != null) {

            int state = player.getState();

            // Only when the state is none of these five values does the player's buffering flag
            // decide visibility. For those five states, the view keeps whatever visibility it
            // already had.
            boolean isInRun = (
                    (state != -2) &&
                            (state != -1) &&
                            (state != 0) &&
                            (state != 1) &&
                            (state != 5));

            if (isInRun) {
                setCoverVisible(player.isBuffering());
            }
        }
    }

    @Override
    public void onCoverDetached() {
        // Cancelling the Timer also stops its scheduled sampling task, so no further samples are
        // taken after detach.
        timer.cancel();
    }

    @Override
    public View onCreateCoverView(Context context) {
        View content = View.inflate(context, R.layout.layout_loading_cover, null);

        loadingText = (TextView)content.findViewById(R.id.loading_text);

        return content;
    }

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden loading view takes no layout space.
     */
    public final void setCoverVisible(boolean isVisible) {
        int state = View.GONE;

        if (isVisible) {
            state = View.VISIBLE;
        }

        coverView.setVisibility(state);
    }
}
