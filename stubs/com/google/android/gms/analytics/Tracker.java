// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker: no network; each hit is written to android.util.Log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Hits are only logged, never sent, and the three enable methods ignore their flags.
 */
public class Tracker {
    private static final String TAG = "GoogleAnalytics";
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {}

    public void enableAutoActivityTracking(boolean enabled) {}

    public void enableExceptionReporting(boolean enabled) {}

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        hit.put("screenName", screenName);
        Log.i(TAG, "send " + trackingId + " " + hit);
    }
}
