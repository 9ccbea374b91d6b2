/*
 * Robolectric tests for SupportService. setUp installs the two watched apps and one unwatched app,
 * then starts the service. Each opened() call adds MOVE_TO_FOREGROUND usage events, then advances
 * the main looper by one poll interval so the service reads them. The tests check that
 * StatisticDatabase counts only watched apps, with each one's last opening time, and that leaving
 * a counted app starts StatisticResultActivity.
 */
package com.zalrevan.exquisites.messenger.outers.lock;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;

import com.obnolix.analytics.AppPrefs;
import com.zalrevan.exquisites.messenger.AppStatics;
import com.zalrevan.exquisites.messenger.StatisticDatabase;
import com.zalrevan.exquisites.messenger.StatisticEntry;
import com.zalrevan.exquisites.messenger.WatchedApps;
import com.zalrevan.exquisites.messenger.outers.statistic.StatisticResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportServiceTest {
    /**
     * home is never installed, while other is installed but left off the watched list.
     */
    private static final String home = "org.example.launcher";
    private static final String other = "org.example.game";
    private Application app;
    private ShadowUsageStatsManager usage;
    private long time;

    @Before
    public void setUp() throws Exception {
        AppStatics.reset();
        app = RuntimeEnvironment.getApplication();
        WatchedApps.install(app);
        WatchedApps.installApp(app, other);
        usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        Robolectric.buildService(SupportService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }

    // Foreground events after the service's last read, then its next read
    private void opened(String... packageNames) throws Exception {
        // Starting above both the last time used here and AppPrefs.getLastEventTime keeps every
        // new event later than anything the service already read. For example, with a stored 40
        // and time 3, the first event gets 41.
        time = Math.max(time, AppPrefs.getLastEventTime(app));
        for (String packageName : packageNames) {
            usage.addEvent(packageName, ++time, UsageEvents.Event.MOVE_TO_FOREGROUND);
        }
        Thread.sleep(packageNames.length + 5);
        // Moves the main looper clock one pollInterval ahead, so a poll the service has posted
        // runs and reads the new events.
        ShadowLooper.idleMainLooper(SupportService.pollInterval, TimeUnit.MILLISECONDS);
    }

    @Test
    public void countsEachOpeningOfAWatchedAppAndItsLastTime() throws Exception {
        opened(WatchedApps.first, home, WatchedApps.first, home, WatchedApps.first);
        long third = time;
        // Here the events get home at time-3, second at time-2, home at time-1 and other at time,
        // so second's timestamp is time-2. third holds the time of the last event of the previous
        // call, the third opening of first.
        opened(home, WatchedApps.second, home, other);

        StatisticDatabase database = new StatisticDatabase(app);
        StatisticEntry first = database.findByKey(WatchedApps.first);
        assertEquals(3, first.getCount());
        assertEquals(third, first.getTimestamp());
        StatisticEntry second = database.findByKey(WatchedApps.second);
        assertEquals(1, second.getCount());
        assertEquals(time - 2, second.getTimestamp());
        assertNull(database.findByKey(other));
        assertNull(database.findByKey(home));
    }

    @Test
    public void leavingACountedAppOpensTheResultScreen() throws Exception {
        // No screen opens after an unwatched app or while first is still in front; one opens only
        // once home replaces first.
        opened(other, home);
        assertNull(shadowOf(app).getNextStartedActivity());
        opened(WatchedApps.first);
        assertNull(shadowOf(app).getNextStartedActivity());
        opened(home);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StatisticResultActivity.class.getName(), started.getComponent().getClassName());
    }
}
