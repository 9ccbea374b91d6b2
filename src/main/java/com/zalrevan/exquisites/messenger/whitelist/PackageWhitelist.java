/*
 * Keeps one process-wide set of package names. The set is filled lazily from a string set in the
 * default shared preferences, or from a built-in list when that set is missing or empty, and the
 * built-in list is then saved back. Both public methods run the same fill step first, so either
 * can be called first. After that, preferences are not read again while the set stays non-empty.
 * syncInstalledPackages asks PackageManager about each name and inserts a zero-count
 * StatisticEntry for installed packages missing from StatisticDatabase; isWhitelisted answers
 * membership.
 */
package com.zalrevan.exquisites.messenger.whitelist;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.zalrevan.exquisites.messenger.StatisticDatabase;
import com.zalrevan.exquisites.messenger.StatisticEntry;
import com.obnolix.z.appouters.StringDecoder;

import java.util.HashSet;
import java.util.Set;

/**
 * Known package names, persisted in the default shared preferences.
 */
public class PackageWhitelist {
    /**
     * One public static set is shared by both methods. Being empty is what triggers loading.
     */
    public static Set<String> packageNames = new HashSet<>();
    /**
     * The preference key is the decoded prefix with the digit 0 appended.
     */
    public static final String prefKey = StringDecoder.decrypt("") + 0;

    /**
     * Adds a statistics entry for every installed package of the list that has none yet.
     */
    public static void syncInstalledPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        if (PackageWhitelist.packageNames.isEmpty()) {
            // The set returned by getStringSet must not be modified, so its contents are copied
            // into the static set rather than kept.
            if (loadPackageNames(context) != null) {
                PackageWhitelist.packageNames.addAll(loadPackageNames(context));
            }

            // If preferences held no set or an empty one, the defaults are added and saved. Later
            // loads then find them in preferences.
            if (PackageWhitelist.packageNames.isEmpty()) {
                populateDefaults();
                savePackageNames(context, PackageWhitelist.packageNames);
            }
        }

        StatisticDatabase statisticDatabase = new StatisticDatabase(context);
        boolean installed;
        for (String packageName : packageNames) {
            try {
                // A package counts as installed when getPackageInfo returns info.
                // NameNotFoundException means it is not installed; the exception is printed and
                // the loop moves on.
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                installed = packageInfo != null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                installed = false;
            }
            // A row that findByKey already returns is left as it is, so repeated calls do not
            // reset counts or add duplicates.
            if (installed && statisticDatabase.findByKey(packageName) == null) {
                StatisticEntry statisticEntry = new StatisticEntry();
                statisticEntry.setTimestamp(0L);
                statisticEntry.setCount(0);
                statisticEntry.setKey(packageName);
                statisticDatabase.insertEntry(statisticEntry);
            }
        }
    }

    /**
     * Runs the same lazy fill as syncInstalledPackages, then checks for an exact, case-sensitive
     * match in the set.
     */
    public static boolean isWhitelisted(Context context, String packageName) {
        if (PackageWhitelist.packageNames.isEmpty()) {
            if (loadPackageNames(context) != null) {
                PackageWhitelist.packageNames.addAll(loadPackageNames(context));
            }

            if (PackageWhitelist.packageNames.isEmpty()) {
                populateDefaults();
                savePackageNames(context, PackageWhitelist.packageNames);
            }
        }

        return PackageWhitelist.packageNames.contains(packageName);
    }

    private static void savePackageNames(Context context, Set<String> packageNames) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so a load right after this sees the new set.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet(prefKey, packageNames).apply();
    }

    private static Set<String> loadPackageNames(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(prefKey, null);
    }

    /**
     * Adds forty-eight built-in entries. Any duplicates collapse into one, since the target is a
     * set.
     */
    private static void populateDefaults() {
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
        packageNames.add(StringDecoder.decrypt(""));
    }
}
