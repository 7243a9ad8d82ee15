// Stand-in for the radish frame library's ToastUtil.
package com.radish.framelibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts; a message of any type is shown as its text.
 */
public class ToastUtil {

    public static void showShort(Context context, Object msg) {
        Toast.makeText(context.getApplicationContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, Object msg) {
        Toast.makeText(context.getApplicationContext(), String.valueOf(msg), Toast.LENGTH_LONG).show();
    }
}
