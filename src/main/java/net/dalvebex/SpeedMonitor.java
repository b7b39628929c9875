/*
 * Reports download speed as text through a handler. On each run, SpeedTask, a TimerTask, reads
 * received bytes in kilobytes and compares them with the previous reading kept in a shared
 * TrafficSnapshot. It then sends the rate as "N kb/s". The snapshot is overwritten on every run,
 * so each rate covers the interval since the previous run.
 */
package net.dalvebex;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class SpeedMonitor {
    public Context context;
    public Handler handler;
    public long updateInterval = 1000;
    public long period = updateInterval;
    public TrafficSnapshot totals;
    public SpeedTask speedTask;

    public SpeedMonitor(Context context, TrafficSnapshot totals, Handler handler) {
        this.context = context;
        this.totals = totals;
        this.handler = handler;
    }
    public static class SpeedTask extends TimerTask {
        public Context context;
        public Handler handler;
        public int messageWhat;
        public TrafficSnapshot totals;

        public SpeedTask(Context context, TrafficSnapshot totals, Handler handler, int messageWhat) {
            this.context = context;
            this.handler = handler;
            this.totals = totals;
            this.messageWhat = messageWhat;
        }

        @Override
        public void run() {
            if (totals != null && handler != null) {
                Message message = handler.obtainMessage();
                // A messageWhat of -101011010 is replaced by 101010 as the message code.
                if (messageWhat != -101011010) {
                    message.what = messageWhat;
                } else {
                    message.what = 101010;
                }
                int uid = context.getApplicationInfo().uid;
                long now;
                // No traffic statistics for this uid: count as zero
                if (TrafficStats.getUidRxBytes(uid) == -1L) {
                    now = 0;
                } else {
                    // Otherwise the reading is the device-wide received total, in whole kilobytes.
                    now = TrafficStats.getTotalRxBytes() / 1024;
                }
                long currentTime = System.currentTimeMillis();
                long gap = now - totals.lastRxKb;
                // Example: 2048 KB more over 2000 ms gives 2048*1000/2000 = 1024 kb/s. The first
                // run compares against the snapshot's starting values.
                long speed = gap * 1000 / (currentTime - totals.lastTimeMillis);
                totals.lastTimeMillis = currentTime;
                totals.lastRxKb = now;
                message.obj = String.valueOf(speed) + " kb/s";
                handler.sendMessage(message);
            }
        }
    }
}
