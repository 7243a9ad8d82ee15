package com.callevo.wastepaper.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.callevo.wastepaper.config.JGApplication;

/**
 * Remembers when the user closed an ad banner, in a file of its own that logout keeps.
 */
public class SharedPreferencesHelper {

    private static SharedPreferences sp() {
        return JGApplication.context.getSharedPreferences("banner_view", Context.MODE_PRIVATE);
    }

    public static void saveBannerView(String key, boolean closed) {
        sp().edit().putBoolean(key, closed).apply();
    }

    public static boolean getBannerView(String key) {
        return sp().getBoolean(key, false);
    }

    public static void saveBannerViewTime(String key, long time) {
        sp().edit().putLong(key, time).apply();
    }

    public static long getBannerViewTime(String key) {
        return sp().getLong(key, 0);
    }
}
