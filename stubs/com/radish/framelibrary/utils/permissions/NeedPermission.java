// Stand-in for the radish frame library's NeedPermission.
package com.radish.framelibrary.utils.permissions;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/**
 * The runtime permissions for taking and picking pictures and videos on this Android version.
 */
public class NeedPermission {

    public static String[] getNeedPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
