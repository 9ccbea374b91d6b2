package com.obnolix.ads.nativead;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnolix.z.appouters.StringDecoder;

public class AdCooldown {
    public static final String loadedKey = StringDecoder.decode("");
    public static final String configKey = StringDecoder.decode("");
    public static final String countKey = StringDecoder.decode("");
    public static final String stateKey = StringDecoder.decode("");
    private static final String prefsName = StringDecoder.decode("");
    public static final String lastShownKey = StringDecoder.decode("");
    public static final String displayKey = "fb_interstitial_displayed";
    public static final String errorKey = "fb_ad_error";
    public static final String clickKey = "fb_ad_clicked";
    public static final String facebookAdKey = "fb_native_shown";

    public static synchronized boolean isCooldownExpired(Context context) {
        boolean status = false;
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        long timeLast = sp.getLong(lastShownKey, -1);
        if (System.currentTimeMillis()-timeLast > 1000*60*30) {
            // Reset if the time has passed and return a positive status
            sp.edit().putLong(lastShownKey, 0).commit();
            status = true;
        }
        return status;
    }

    public static synchronized void markShown(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putLong(lastShownKey, System.currentTimeMillis()).commit();
    }
}
