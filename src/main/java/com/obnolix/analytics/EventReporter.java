package com.obnolix.analytics;

import android.content.Context;

import com.obnolix.z.appouters.StringDecoder;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.z.info.LocationInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

// 事件发送类, 含有统计需求的地方都可访问
public class EventReporter {
    public static Context context;//应用 context, 在 init 中初始化
    private static LocationInfoBean locationInfo;
    private final static String tag = EventReporter.class.getSimpleName();

    public static void init(Context context) {
        EventReporter.context = context;
        locationInfo = new LocationInfoBean(context);
    }

    public static void logEvent(String event) {
        DebugLog.logError(tag, event);

        HashMap<String, String> logmap = new HashMap<>();
        logmap.put(StringDecoder.decode(""), locationInfo.getLocation());
        MobclickAgent.onEvent(context, event, logmap);
    }

    public static void logEventFlag(String event, boolean flag) {
        DebugLog.logError(tag, event + StringDecoder.decode("") + flag);

        HashMap<String, String> logmap = new HashMap<>();
        if (flag)
            logmap.put(StringDecoder.decode(""), flag + "");
        logmap.put(StringDecoder.decode(""), locationInfo.getLocation());
        MobclickAgent.onEvent(context, event, logmap);
    }

    public static void logEventValue(String event, String value) {
        DebugLog.logError(tag, event + StringDecoder.decode("") + value);
        HashMap<String, String> logmap = new HashMap<>();
        logmap.put(StringDecoder.decode(""), value);
        logmap.put(StringDecoder.decode(""), locationInfo.getLocation());
        MobclickAgent.onEvent(context, event, logmap);
    }

    public static void reportCodes(int actionCode, int statusCode, int resultCode) {
        String event = actionName(actionCode) + StringDecoder.decode("") +
                statusName(statusCode) + StringDecoder.decode("") +
                resultName(resultCode) + StringDecoder.decode("") + StringDecoder.decode("");
        logEvent(event);
    }

    public static void reportCodesWithTag(int actionCode, int statusCode, int resultCode) {
        String event = actionName(actionCode) + StringDecoder.decode("") +
                statusName(statusCode) + StringDecoder.decode("") +
                resultName(resultCode) + StringDecoder.decode("") + StringDecoder.decode("");
        logEvent(event);
    }

    public static void reportCodesFlag(int actionCode, int statusCode, int resultCode, long flag) {
        String event = actionName(actionCode) + StringDecoder.decode("") +
                statusName(statusCode) + StringDecoder.decode("") +
                resultName(resultCode) + StringDecoder.decode("") + StringDecoder.decode("");
        logEventFlag(event, flag != 0);
    }

    public static void reportCodesValue(int actionCode, int statusCode, int resultCode, String value) {
        String event = actionName(actionCode) + StringDecoder.decode("") +
                statusName(statusCode) + StringDecoder.decode("") +
                resultName(resultCode) + StringDecoder.decode("") + StringDecoder.decode("");
        logEventValue(event, value);
    }

    public static void reportCodesDismissed(int actionCode, int statusCode, int resultCode) {
        logEvent(actionName(actionCode) + "_" + statusName(statusCode) + "_" + resultName(resultCode) + "_dismissed");
    }

    public static void logCodes(int actionCode, int statusCode, int resultCode) {
        String event = actionName(actionCode) + StringDecoder.decode("") +
                statusName(statusCode) + StringDecoder.decode("") +
                resultName(resultCode) + StringDecoder.decode("") + StringDecoder.decode("");
        DebugLog.logError(tag, event);
    }

    public static void reportItemValue(AdUnit adUnit, String value) {
        String event = statusName(adUnit.getConfig().getAdType()) + StringDecoder.decode("");
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecoder.decode(""), locationInfo.getLocation());
        extraMap.put(StringDecoder.decode(""), value);
        extraMap.put(StringDecoder.decode(""), actionName(adUnit.getLayoutType()));
        MobclickAgent.onEvent(context, event, extraMap);
        reportItemStep(adUnit, StringDecoder.decode(""));
    }

    public static void reportItem(AdUnit adUnit) {
        String event = statusName(adUnit.getConfig().getAdType()) + StringDecoder.decode("");
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecoder.decode(""), locationInfo.getLocation());
        extraMap.put(StringDecoder.decode(""), actionName(adUnit.getLayoutType()));
        MobclickAgent.onEvent(context, event, extraMap);
        reportItemStep(adUnit, StringDecoder.decode(""));
    }

    public static void reportItemFlag(AdUnit adUnit) {
        String event = statusName(adUnit.getConfig().getAdType()) + StringDecoder.decode("");
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecoder.decode(""), locationInfo.getLocation());
        if (!adUnit.isUnset())
            extraMap.put(StringDecoder.decode(""), "true");
        extraMap.put(StringDecoder.decode(""), actionName(adUnit.getLayoutType()));
        MobclickAgent.onEvent(context, event, extraMap);
        reportItemStep(adUnit, StringDecoder.decode(""));
    }

    public static void reportItemDone(AdUnit adUnit) {
        String event = statusName(adUnit.getConfig().getAdType()) + StringDecoder.decode("");
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecoder.decode(""), locationInfo.getLocation());
        extraMap.put(StringDecoder.decode(""), actionName(adUnit.getLayoutType()));

        MobclickAgent.onEvent(context, event, extraMap);
        reportItemStep(adUnit, StringDecoder.decode(""));
    }

    private static void reportItemStep(AdUnit adUnit, String postFix) {
        String eventStep = actionName(adUnit.getLayoutType()) + postFix;
        DebugLog.logError(tag, eventStep);
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecoder.decode(""), locationInfo.getLocation());
        extraMap.put(StringDecoder.decode(""), statusName(adUnit.getConfig().getAdType()));
        MobclickAgent.onEvent(context, eventStep, extraMap);
    }


    public static String actionName(int actionCode) {
        String actionName;
        switch (actionCode) {
            case 3:
                actionName = StringDecoder.decode("");
                break;
            case 4:
                actionName = StringDecoder.decode("");
                break;
            case 7:
                actionName = StringDecoder.decode("");
                break;
            case 8:
                actionName = StringDecoder.decode("");
                break;
            case 10:
                actionName = StringDecoder.decode("");
                break;
            case 11:
                actionName = StringDecoder.decode("");
                break;
            case 12:
                actionName = StringDecoder.decode("");
                break;
            case 23:
                actionName = StringDecoder.decode("");
                break;
            case 24:
                actionName = StringDecoder.decode("");
                break;
            case 25:
                actionName = StringDecoder.decode("");
                break;
            case 26:
                actionName = StringDecoder.decode("");
                break;
            case 27:
                actionName = StringDecoder.decode("");
                break;
            case 28:
                actionName = StringDecoder.decode("");
                break;
            case 29:
                actionName = StringDecoder.decode("");
                break;
            case 31:
                actionName = StringDecoder.decode("");
                break;
            case 32:
                actionName = StringDecoder.decode("");
                break;
            case 46:
                actionName = StringDecoder.decode("");
                break;
            case 47:
                actionName = StringDecoder.decode("");
                break;
            case 48:
                actionName = StringDecoder.decode("");
                break;
            case 49:
                actionName = StringDecoder.decode("");
                break;
            case 50:
                actionName = StringDecoder.decode("");
                break;
            case 51:
                actionName = StringDecoder.decode("");
                break;

            default:
                actionName = StringDecoder.decode("");
                break;
        }
        return actionName;
    }


    public static String statusName(int statusCode) {
        String statusName;
        switch (statusCode) {
            case 0:
                statusName = StringDecoder.decode("");
                break;
            case 2:
                statusName = StringDecoder.decode("");
                break;

            case 3:
                statusName = StringDecoder.decode("");
                break;
            case 8:
                statusName = StringDecoder.decode("");
                break;

            case 9:
                statusName = StringDecoder.decode("");
                break;
            case 11:
                statusName = StringDecoder.decode("");
                break;
            case 12:
                statusName = StringDecoder.decode("");
                break;
            case 13:
                statusName = StringDecoder.decode("");
                break;
            case 14:
                statusName = StringDecoder.decode("");
                break;
            case 15:
                statusName = StringDecoder.decode("");
                break;

            default:
                statusName = StringDecoder.decode("");
                break;
        }
        return statusName;
    }

    public static String resultName(int resultCode) {
        String resultName;
        switch (resultCode) {
            case 1:
                resultName = StringDecoder.decode("");
                break;
            case 2:
                resultName = StringDecoder.decode("");
                break;
            case 3:
                resultName = StringDecoder.decode("");
                break;
            case 4:
                resultName = StringDecoder.decode("");
                break;
            default:
                resultName = StringDecoder.decode("");
        }
        return resultName;
    }
}
