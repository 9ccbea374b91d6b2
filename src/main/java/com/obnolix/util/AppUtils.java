package com.obnolix.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnolix.z.appouters.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class AppUtils {
    private static final String TAG = AppUtils.class.getSimpleName();

    public static int counter = 0;

    /**
     * Stores a boolean, float, int, long or string value in the named preferences file.
     */
    public static void setPreference(Context context, String fileName, String key, Object obj) {

        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        if (obj instanceof Boolean) {
            edit.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            edit.putFloat(key, (Float) obj);
        } else if (obj instanceof Integer) {
            edit.putInt(key, (Integer) obj);
        } else if (obj instanceof Long) {
            edit.putLong(key, (Long) obj);
        } else if (obj instanceof String) {
            edit.putString(key, (String) obj);
        }
        edit.commit();
    }

    /**
     * Reads a value whose type is picked from the class name; returns null when no default is given.
     */
    public static Object getPreference(Context context, String filename, String key, Class<?> cls,
                                       Object df) {
        Object obj = null;
        if (df != null) {
            SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
            String type = cls.getName().substring(10);

            if (type.equals(StringDecoder.decode(""))) {
                obj = prefs
                        .getBoolean(key, df instanceof Boolean ? (Boolean) df : false);
            } else if (type.equals(StringDecoder.decode(""))) {
                obj = prefs.getFloat(key, df instanceof Float ? (Float) df : 0.0F);
            } else if (type.equals(StringDecoder.decode(""))) {
                obj = prefs.getInt(key, df instanceof Integer ? (Integer) df : 0);
            } else if (type.equals(StringDecoder.decode(""))) {
                obj = prefs.getLong(key, df instanceof Long ? (Long) df : 0);
            } else if (type.equals(StringDecoder.decode(""))) {
                obj = prefs.getString(key, df instanceof String ? (String) df
                        : null);
            }
        }
        return obj;
    }

    /**
     * 判断Android设备是否连接网络
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null ? info.isAvailable() : false;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String version = "";
        try {
            PackageInfo packinfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            version = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String code = "";
        try {
            PackageInfo packinfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            code = packinfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = "";
        try {
            PackageInfo packinfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            packageName = packinfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            try {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            } catch (Exception e) {
                // ignore
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getAppMetaData(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        String metaData = "";
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(ctx), PackageManager.GET_META_DATA);
            metaData = info.metaData.getString(StringDecoder.decode(""));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }

    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getDateField(long timestamp) {
        int field = 0;
        try {
            Date date = new Date(timestamp);
            String dateString = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()).format(date);
            field = Integer.valueOf(dateString.split(StringDecoder.decode(""))[1]);
        } catch (Exception e) {
            // ignore
        }
        return field;
    }

    public static String getUniqueKey() {
        String key = StringUtils.getDefaultKey();
        String devKey = getStorageKey();
        return key + devKey;
    }

    public static String serializeMap(Map map) {
        StringBuffer sb = new StringBuffer();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            sb.append(entry.getKey().toString())
                    .append(StringDecoder.decode(""))
                    .append(entry.getValue() == null ? ""
                            : entry.getValue().toString())
                    .append(iterator.hasNext() ? StringDecoder.decode("") : "");
        }
        return sb.toString();
    }

    public static Map parseMap(String kvString) {
        Map map = new HashMap<String, String>();
        StringTokenizer stringTokenizer = new StringTokenizer(kvString, StringDecoder.decode(""));
        while (stringTokenizer.hasMoreTokens()) {
            StringTokenizer kv = new StringTokenizer(
                    stringTokenizer.nextToken(), StringDecoder.decode(""));
            map.put(kv.nextToken(), kv.hasMoreTokens() ? kv.nextToken()
                    : null);
        }
        return map;
    }

    public static void cacheAppLabels(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = context.getSharedPreferences(
                        StringDecoder.decode(""), 0);
                SharedPreferences.Editor editor = preferences.edit();
                String appMap = preferences.getString(
                        StringDecoder.decode(""), null);
                if (appMap == null) {
                    Map labelMap = new HashMap<String, String>();
                    PackageManager pm = context.getPackageManager();
                    List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
                    for (int i = 0; i < installedPackages.size(); i++) {
                        PackageInfo packageInfo = installedPackages.get(i);
                        String packageName = packageInfo.packageName;
                        String label = packageInfo.applicationInfo.loadLabel(
                                context.getPackageManager()).toString();
                        labelMap.put(packageName, label);
                    }
                    editor.putString(StringDecoder.decode(""), AppUtils.serializeMap(labelMap));
                    editor.commit();
                }
            }
        }).start();
    }

    public static void saveEntryIfAbsent(Context context, String packageName, String label) {
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode(""), 0);
        SharedPreferences.Editor editor = preferences.edit();
        String serialized = preferences.getString(StringDecoder.decode(""), null);
        if (serialized == null)
            return;
        HashMap labels = (HashMap) AppUtils.parseMap(serialized);
        if (labels.containsKey(packageName))
            return;
        labels.put(packageName, label);
        editor.putString(StringDecoder.decode(""), AppUtils.serializeMap(labels));
        editor.commit();
    }

    public static String removeStoredEntry(Context context, String packageName) {
        String label = null;
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode(""), 0);
        SharedPreferences.Editor editor = preferences.edit();
        String serialized = preferences.getString(StringDecoder.decode(""), null);
        if (serialized == null)
            return label;
        HashMap labels = (HashMap) AppUtils.parseMap(serialized);
        if (!labels.containsKey(packageName))
            return label;
        label = (String) labels.get(packageName);
        labels.remove(packageName);
        editor.putString(StringDecoder.decode(""), AppUtils.serializeMap(labels));
        editor.commit();
        return label;
    }

    public static String getStorageKey() {
        return StringDecoder.decode("");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        AppUtils.setPreference(context, AppConstants.PREFS_NAME, StringDecoder.decode(""), deviceId);
    }

    public static String loadDeviceId(Context context) {
        return (String) AppUtils.getPreference(context, AppConstants.PREFS_NAME, StringDecoder.decode(""), String.class, "");
    }

    public static int getCurrentTimeSeconds() {
        long mls = new Date().getTime();
        return Integer.valueOf(String.valueOf(mls / 1000));
    }
}
