package com.obnolix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.obnolix.analytics.DebugLog;
import com.obnolix.z.appouters.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {
    private static final String TAG = DeviceUtils.class.getSimpleName();

    public static boolean isNetworkConnected(Context cxt) {
        boolean connected = false;
        boolean hasPermission = AppUtils.hasPermission(cxt, StringDecoder.decode("r45iqMQEuKALBgr4F4rKsn28NHIcu7PmxAka2RZ8AU9v66b2v/pQTg=="));
        if (hasPermission) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) cxt
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivityManager != null
                        && mConnectivityManager.getActiveNetworkInfo() != null)
                    connected = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return connected;
    }

    public static String getCountryCode(Context cxt) {
        String defaultCC = StringDecoder.decode("QeQmBNxI+hE=");
        if (StringUtils.isEmpty(defaultCC)) {
            defaultCC = Locale.getDefault().getCountry();
        }
        if (!StringUtils.isEmpty(defaultCC)) {
            defaultCC = defaultCC.toUpperCase();
        } else {
            defaultCC = StringDecoder.decode("QeQmBNxI+hE=");
        }
        return defaultCC;
    }

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_id", 0);
        String uuid = prefs.getString("device_id", "");   //取出uuid
        if (TextUtils.isEmpty(uuid)) {    //如果是第一次打包安装，没有uuid
            uuid = md5(UUID.randomUUID().toString() + System.currentTimeMillis());   //生成一个随机字符串变成md5
            prefs.edit().putString("device_id", uuid).apply();  //保存到本地
            DebugLog.logError("device_id", uuid);
        }
        DebugLog.logError("device_id", uuid);
        return uuid;
    }

    public static String md5(String string) {
        String digest = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] digest1 = instance.digest(string.getBytes());//16位数组
            StringBuffer sb = new StringBuffer();
            for (byte b : digest1) {
                int i = b & 0xff;
                //变成十六进制
                String s = Integer.toHexString(i);
                if (s.length() == 1) {
                    sb.append(0);
                }
                sb.append(s);
            }
            digest = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }
}
