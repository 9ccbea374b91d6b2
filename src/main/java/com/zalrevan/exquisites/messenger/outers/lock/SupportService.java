package com.zalrevan.exquisites.messenger.outers.lock;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.obnolix.analytics.AppPrefs;
import com.zalrevan.exquisites.messenger.StatisticDatabase;
import com.zalrevan.exquisites.messenger.outers.statistic.StatisticResultActivity;
import com.zalrevan.exquisites.messenger.whitelist.PackageWhitelist;

/**
 * Counts the launches of the watched apps from the usage events, and opens the result screen
 * when the user leaves a counted app for another.
 */
public class SupportService extends Service {
    static final long pollInterval = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean polling;
    private String foregroundPackage;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            readUsageEvents();
            handler.postDelayed(this, pollInterval);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!polling) {
            polling = true;
            handler.post(poll);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        polling = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void readUsageEvents() {
        long now = System.currentTimeMillis();
        long since = AppPrefs.getLastEventTime(this);
        AppPrefs.setLastEventTime(this, now);
        if (since == 0) {
            return;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents events = usageStatsManager.queryEvents(since, now);
        if (events == null) {
            return;
        }
        StatisticDatabase database = new StatisticDatabase(this);
        boolean leftCountedApp = false;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.getNextEvent(event)) {
            String packageName = event.getPackageName();
            // Another activity of the app in the foreground is no new launch
            if (event.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND || packageName.equals(foregroundPackage)) {
                continue;
            }
            if (foregroundPackage != null && PackageWhitelist.isWhitelisted(this, foregroundPackage)) {
                leftCountedApp = true;
            }
            foregroundPackage = packageName;
            if (PackageWhitelist.isWhitelisted(this, packageName)) {
                database.countLaunch(packageName, event.getTimeStamp());
            }
        }
        database.close();
        if (leftCountedApp) {
            StatisticResultActivity.start(this, 48);
        }
    }
}
