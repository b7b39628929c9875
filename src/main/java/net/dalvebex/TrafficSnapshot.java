/*
 * Holds the last received-kilobyte reading and its time, both updated by SpeedTask.
 */
package net.dalvebex;

public class TrafficSnapshot {
    public long lastRxKb = 0;
    public long lastTimeMillis = 0;
}
