/*
 * Samples received network bytes on a timer and posts a formatted download-rate string to a
 * Handler. The monitor holds the context, the target Handler and a TrafficSample that keeps the
 * previous reading. SpeedSampleTask does the work in run and updates the shared sample, so each
 * tick measures against the tick before it.
 */
package app.ui.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.TimerTask;

public class NetSpeedMonitor {
    public Context context;
    public TrafficSample sample;
    public Handler handler;

    public SpeedSampleTask sampleTask;
    /**
     * Both default to one second (1000 ms).
     */
    public long intervalMs = 1000L;
    public long delayMs = 1000L;

    public NetSpeedMonitor(Context context, TrafficSample sample, Handler handler) {
        this.context = context;
        this.sample = sample;
        this.handler = handler;
    }

    public static class SpeedSampleTask extends TimerTask {
        public Context context;
        public TrafficSample sample;
        public Handler handler;
        public int what;

        public SpeedSampleTask(Context context, TrafficSample sample, Handler handler, int what) {
            this.context = context;
            this.handler = handler;
            this.sample = sample;
            this.what = what;
        }

        @Override
        public void run() {
            if (sample == null || handler == null) {
                return;
            }

            Message msg = handler.obtainMessage();
            // A what of -101011010 is sent as 101010; every other value passes through unchanged.
            if (what == -101011010) {
                msg.what = 101010;
            } else {
                msg.what = what;
            }

            int uid = context.getApplicationInfo().uid;
            String speed;
            try {
                long rxKb;
                // When per-uid counting reports -1 the reading becomes 0. Otherwise the
                // device-wide received total, in whole KB, is used.
                if (TrafficStats.getUidRxBytes(uid) == -1L) {
                    rxKb = 0L;
                } else {
                    rxKb = TrafficStats.getTotalRxBytes() / 1024L;
                }
                // Example: 12,048 KB at 1000 ms after 10,000 KB at 0 ms gives 2048 × 1000 / 1000 =
                // 2048, then 2.048. The long division truncates, so 2048 KB over 1500 ms gives
                // 1365, not 1365.33. Two samples in the same millisecond make the long division
                // throw, which the catch below handles.
                long now = System.currentTimeMillis();
                // KB received per second since the last sample, scaled down to MB
                double rate = (rxKb - sample.lastRxKb) * 1000L / (now - sample.lastTimeMillis) * 1.0 / 1000.0;
                // Rounds to two decimals with Locale.ROOT, so the separator is always a dot that
                // parseDouble accepts. For example, 2.048 becomes 2.05.
                double rounded = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(rate));
                // The baseline only moves after a successful computation, so a failed tick leaves
                // the previous reading in place.
                sample.lastTimeMillis = now;
                sample.lastRxKb = rxKb;
                speed = rounded + " mb/s";
            } catch (Exception e) {
                e.printStackTrace();
                speed = "";
            }

            msg.obj = speed;
            handler.sendMessage(msg);
        }
    }
}
