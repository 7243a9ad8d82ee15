// Stand-in for the radish frame library's CallPhoneUtils.
package com.radish.framelibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls.
 */
public class CallPhoneUtils {

    /** Opens the dialer with the number filled in. */
    public static void DIALPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
