package com.callevo.wastepaper.utlis;

import android.content.Context;

import java.util.Locale;

/**
 * Helpers for video files.
 */
public class VideoUtil {

    /** The locale the app's resources use. */
    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }
}
