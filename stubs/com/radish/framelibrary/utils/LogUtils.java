// Stand-in for the radish frame library's LogUtils.
package com.radish.framelibrary.utils;

import android.util.Log;

/**
 * Logcat shortcuts under one tag; a null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
