package com.obnolix.util;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.obnolix.analytics.AppPrefs;
import com.obnolix.z.appouters.StringDecoder;

public class LockScreenUtils {
    private static final String TAG = LockScreenUtils.class.getSimpleName();

    private final static String lockStateKey = StringDecoder.decode("");

    /**
     * 锁机判断
     */
    @SuppressLint("NewApi")
    public static boolean isLockEnabled(Context context) {
        boolean isLocked = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            isLocked = isPatternLockEnabled(context);
            if (!isLocked) {
                isLocked = isKeyguardSecure(context);
            }
        } else {
            isLocked = isPatternLockEnabled(context);
        }
        return isLocked;
    }

    private static boolean isPatternLockEnabled(Context context) {
        ContentResolver cr = context.getContentResolver();
        boolean isPatternLockEnabled = false;
        try {
            isPatternLockEnabled = Settings.Secure.getInt(cr,
                    Settings.Secure.LOCK_PATTERN_ENABLED) == 1;
        } catch (Settings.SettingNotFoundException e) {
            isPatternLockEnabled = false;
            e.printStackTrace();
        }
        return isPatternLockEnabled;
    }

    @SuppressLint("NewApi")
    private static boolean isKeyguardSecure(Context context) {
        boolean isSecure = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            isSecure = km.isKeyguardSecure();
        }
        return isSecure;
    }

    public static void updateLockState(Context context) {
        boolean isCurrentlyEnabled = isLockEnabled(context);
        boolean storedState = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(lockStateKey, false);
        if (storedState != isCurrentlyEnabled) {
            PreferenceManager.getDefaultSharedPreferences(context).
                    edit().putBoolean(lockStateKey, isCurrentlyEnabled).apply();
        }
        if (isCurrentlyEnabled) {
            AppPrefs.updateKeyguard(context, false);
        } else {
            AppPrefs.updateKeyguard(context, true);
        }
    }

    @SuppressLint("NewApi")
    public static boolean isKeyguardLocked(Context context) {
        // get the Keyguard Manager
        KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLocked = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            isLocked = kgMgr.isKeyguardLocked();
        } else {
            isLocked = kgMgr.inKeyguardRestrictedInputMode();
        }
        return isLocked;
    }
}
