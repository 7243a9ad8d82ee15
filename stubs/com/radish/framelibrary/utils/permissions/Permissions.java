// Stand-in for the radish frame library's Permissions.
package com.radish.framelibrary.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

/**
 * Runtime permission checks and requests: with(activity).permission(...).request(callback).
 * The request runs through PermissionX, so the activity must be a FragmentActivity.
 */
public class Permissions {

    private final Activity activity;
    private String[] permissions;

    private Permissions(Activity activity) {
        this.activity = activity;
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Permissions with(Activity activity) {
        return new Permissions(activity);
    }

    public Permissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(OnPermission callback) {
        PermissionX.init((FragmentActivity) activity).permissions(permissions).request((all, granted, denied) -> {
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, all);
            }
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String permission : denied) {
                    never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
                callback.noPermission(denied, never);
            }
        });
    }

    /** Opens this app's page in the system settings. */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
