package com.obnolix.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnolix.util.AppConstants;

/**
 * Settings of the ad and statistics code, kept in SharedPreferences.
 */
public class AppPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getIntLegacyZ(Context context) {
        return prefs(context).getInt("legacy_z", 0);
    }

    // Seconds a loaded ad stays in the pool before it is dropped
    public static int getAdMaxAge(Context context) {
        return prefs(context).getInt("ad_max_age", 3600);
    }

    // Seconds after an interstitial is shown before an unanswered show is reported; 0 reports none
    public static int getShowReportDelay(Context context) {
        return prefs(context).getInt("show_report_delay", 0);
    }

    // Per placement value, such as the click mode of a native ad
    public static int getIndexedInt(Context context, int index) {
        return prefs(context).getInt("indexed_" + index, 0);
    }

    public static void incrementCounter(Context context, int key) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt("counter_" + key, prefs.getInt("counter_" + key, 0) + 1).apply();
    }

    public static void updateKeyguard(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("keyguard", enabled).apply();
    }

    public static long getLastShowTime(Context context) {
        return prefs(context).getLong("last_show_time", 0);
    }

    public static void setLastShowTime(Context context, long time) {
        prefs(context).edit().putLong("last_show_time", time).apply();
    }

    public static long getLastEventTime(Context context) {
        return prefs(context).getLong("last_event_time", 0);
    }

    public static void setLastEventTime(Context context, long time) {
        prefs(context).edit().putLong("last_event_time", time).apply();
    }
}
