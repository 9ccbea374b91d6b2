/*
 * Test fixture that adds two fake messenger packages to Robolectric's package manager, each with a
 * launcher activity. It writes both names as the watched set under PackageWhitelist.prefKey in the
 * default shared preferences. counted() separately seeds StatisticDatabase with launch counts for
 * the same two packages.
 */
package com.zalrevan.exquisites.messenger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.zalrevan.exquisites.messenger.whitelist.PackageWhitelist;

import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Two installed messengers on the watched list (given through its preference, as a user's list is).
 */
public class WatchedApps {
    public static final String first = "org.example.chat";
    public static final String second = "org.example.talk";

    public static void install(Context context) {
        Set<String> watched = new HashSet<>();
        for (String packageName : new String[]{first, second}) {
            installApp(context, packageName);
            watched.add(packageName);
        }
        // commit() writes at once, so code built right after install already reads both packages
        // as watched. The set replaces any earlier one under that key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(PackageWhitelist.prefKey, watched).commit();
    }

    public static ComponentName installApp(Context context, String packageName) {
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is the text after the last dot, so "org.example.chat" shows as "chat". A name
        // with no dot keeps its whole text, because lastIndexOf gives -1 and substring then starts
        // at 0.
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        packageManager.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering the activity with its MAIN/LAUNCHER filter makes a launcher-intent query for
        // the package resolve to <package>.Main, the component this method returns.
        packageManager.addActivityIfNotPresent(launcher);
        packageManager.addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    // The counts that opening the first 3 times and the second once make
    public static void counted(Context context) {
        StatisticDatabase database = new StatisticDatabase(context);
        // Records three launches of first at 1000, 2000 and 3000 and one launch of second at 5000,
        // a 3 to 1 split.
        for (int i = 1; i <= 3; i++) {
            database.countLaunch(first, 1000L * i);
        }
        database.countLaunch(second, 5000L);
    }
}
