package com.obnolix.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obnolix.z.appouters.StringDecoder;
import com.obnolix.z.info.LocationInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {
    private static Tracker tracker;
    private static Context appContext;
    private static String trackingId;
    private static LocationInfoBean locationInfo;

    public static void initialize(Context context, String tid) {
        appContext = context;
        trackingId = tid;
        try {
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.setDebugMode(false);
            MobclickAgent.enableEncrypt(true);
            MobclickAgent.openActivityDurationTrack(false);

            AnalyticsUtils.getTracker(appContext);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    synchronized public static Tracker getTracker(Context context) {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            analytics.setLocalDispatchPeriod(60 * 30);
            tracker = analytics.newTracker(trackingId);
            tracker.enableAdvertisingIdCollection(true);
            tracker.enableAutoActivityTracking(true);
            tracker.enableExceptionReporting(true);
        }
        return tracker;
    }

    synchronized public static void sendScreenView(String resourceId) {
        Tracker t = AnalyticsUtils.getTracker(appContext);
        if (t != null) {
            t.setScreenName(resourceId);
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public static void pauseActivity(Activity context) {
        MobclickAgent.onPause(context);
    }

    public static void resumeActivity(Activity context) {
        MobclickAgent.onResume(context);
    }

    public static <T extends Activity> void pageStart(final Class<T> pageCls) {
        MobclickAgent.onPageStart(pageCls.getSimpleName());
    }

    public static <T extends Activity> void pageEnd(final Class<T> pageCls) {
        MobclickAgent.onPageEnd(pageCls.getSimpleName());
    }

    public static void trackEvent(String eventName, Map<String, String> params) {
        MobclickAgent.onEvent(AnalyticsUtils.appContext, eventName, params);
    }

    public static <T extends Activity> void trackActivityPage(Class<T> clazz) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""),
                AnalyticsUtils.getLocationInfo().getLocation());
        AnalyticsUtils.trackEvent(StringDecoder.decode("") + clazz.getSimpleName() + StringDecoder.decode(""), params);

        AnalyticsUtils.sendScreenView(clazz.getName());
    }

    public static void trackEventWithLocation(String eventName, HashMap<String, String> params) {
        params.put(StringDecoder.decode(""), AnalyticsUtils.getLocationInfo().getLocation());
        AnalyticsUtils.trackEvent(eventName, params);
    }

    private static LocationInfoBean getLocationInfo() {
        if (AnalyticsUtils.locationInfo == null) {
            AnalyticsUtils.locationInfo = new LocationInfoBean(appContext);
        }
        return AnalyticsUtils.locationInfo;
    }
}
