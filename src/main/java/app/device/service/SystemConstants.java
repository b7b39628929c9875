/*
 * Holds defaultValue, fixed at 0 by the static initializer.
 */
package app.device.service;

public class SystemConstants {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        // 读取系统当前换行符
        System.getProperty("line.separator");
    }

}
