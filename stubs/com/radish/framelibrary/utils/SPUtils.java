// Stand-in for the radish frame library's SPUtils.
package com.radish.framelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store in one SharedPreferences file; values keep the type they were put with.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value, or defaultValue when the key is absent. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        Object value = sp(context).getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
