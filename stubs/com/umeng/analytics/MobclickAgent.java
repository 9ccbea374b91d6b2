// Stand-in for Umeng's com.umeng.analytics.MobclickAgent: nothing is uploaded; every event is written to android.util.Log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType { E_UM_NORMAL }

    private MobclickAgent() {}

    /**
     * These four settings ignore their arguments, and the methods below only log, so nothing is
     * recorded or uploaded.
     */
    public static void setScenarioType(Context context, EScenarioType type) {}

    public static void setDebugMode(boolean debug) {}

    public static void enableEncrypt(boolean encrypt) {}

    public static void openActivityDurationTrack(boolean track) {}

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + name(context));
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + name(context));
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "onPageEnd " + page);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEvent " + eventId + " " + map);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
