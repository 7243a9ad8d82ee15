// Stand-in for MediaPicker's AndroidQUtil.
package com.wu.media.utils;

import android.os.Build;

/**
 * Stands in for MediaPicker's AndroidQUtil.
 */
public class AndroidQUtil {

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
