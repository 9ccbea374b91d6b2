/*
 * Reads the usage entries from StatisticDatabase and reduces them to an entry count, a sum of
 * launch counts, and one sweep angle per entry for the ring chart. Each method opens a new
 * StatisticDatabase and reads all entries again, so one screen that calls several of them reads
 * the database several times.
 */
package com.zalrevan.exquisites.messenger.outers.statistic;

import android.content.Context;

import com.zalrevan.exquisites.messenger.StatisticDatabase;
import com.zalrevan.exquisites.messenger.StatisticEntry;

import java.util.List;

class AppUsageStats {
    public static int countApps(Context context) {
        return getUsageList(context).size();
    }

    public static int totalUsage(Context context) {
        int sum = 0;
        for (StatisticEntry entry : getUsageList(context)){
            sum += entry.getCount();
        }
        return sum;
    }

    /**
     * Returns one angle in degrees per entry, in database order, with the angles summing to 360.
     * For example, counts 1 and 3 give 90 and 270. When every count is zero, or there are no
     * entries, the loop is skipped and the array keeps Java's default zeros, so nothing divides by
     * zero.
     */
    public static float[] usagePercentages(Context context) {

        List<StatisticEntry> entries = getUsageList(context);
        int total = 0;
        for (StatisticEntry entry : entries){
            total += entry.getCount();
        }

        int size = entries.size();
        float[] values = new float[size];
        if (total != 0) {
            for (int i = 0; i < size; i++) {
                values[i] = 360f * entries.get(i).getCount() / total;
            }
        }
        return values;
    }

    public static List<StatisticEntry> getUsageList(Context context) {
        return new StatisticDatabase(context).getAllEntries();
    }
}
