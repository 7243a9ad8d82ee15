package com.callevo.wastepaper.utlis;

import android.content.Context;

import java.util.Calendar;

/**
 * Chat-style time text for a moment: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this
 * year, "yyyy-MM-dd HH:mm" before.
 */
public class TimeFormat {

    private final long time;

    public TimeFormat(Context context, long time) {
        this.time = time;
    }

    public String getDetailTime() {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) != c.get(Calendar.YEAR)) {
            return DateUtils.convertToString(time, "yyyy-MM-dd HH:mm");
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return DateUtils.convertToString(time, "HH:mm");
        }
        return days == 1 ? "昨天 " + DateUtils.convertToString(time, "HH:mm") : DateUtils.convertToString(time, "MM-dd HH:mm");
    }
}
