/*
 * Stores the previous received total in KB and its timestamp, so each speed sample measures the
 * change since the last one; both start at zero.
 */
package app.ui.util;

public class TrafficSample {
    public long lastRxKb = 0L;
    public long lastTimeMillis = 0L;
}
