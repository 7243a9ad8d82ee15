// Stand-in for the radish frame library's NoDoubleClickUtils.
package com.radish.framelibrary.utils;

/**
 * Guard against a second tap arriving soon after the previous one.
 */
public class NoDoubleClickUtils {

    private static final long INTERVAL = 500;
    private static long lastClick;

    /** True when called again within INTERVAL ms of the last call. */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean twice = now - lastClick < INTERVAL;
        lastClick = now;
        return twice;
    }
}
