/*
 * Robolectric tests for StatisticResultActivity, run on the stub ad SDKs. Each test starts the
 * screen through StatisticResultActivity.start and builds it from the captured intent, then
 * inspects its RecyclerView: row 0 holds the ad container, row 1 the pie Chart, and later rows one
 * watched app each. The tests cover the ad, the chart arcs, the app rows and launching an app, and
 * back going to HomeActivity through the exit interstitial. They also cover releasing the ad row
 * on destroy, an empty chart and the cases where the screen closes at once.
 */
package com.zalrevan.exquisites.messenger.outers.statistic;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.analytics.AppPrefs;
import com.obnolix.z.service.TreasureCacheService;
import com.zalrevan.exquisites.messenger.AppStatics;
import com.zalrevan.exquisites.messenger.Loopers;
import com.zalrevan.exquisites.messenger.R;
import com.zalrevan.exquisites.messenger.WatchedApps;
import com.zalrevan.exquisites.messenger.activity.HomeActivity;
import com.zalrevan.exquisites.messenger.outers.lock.LockScreenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StatisticResultActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppStatics.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private StatisticResultActivity open() {
        StatisticResultActivity.start(app, 48);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent recorded by start is replayed into a built activity, because start on the
        // application only records the started activity on its shadow.
        StatisticResultActivity screen = Robolectric.buildActivity(StatisticResultActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static ShadowCanvas drawn(StatisticResultActivity screen) {
        Chart chart = (Chart) ((ViewGroup) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(1)).getChildAt(0);
        // ShadowCanvas records the draw calls made on this canvas, which the tests then read back
        // as arcs and paths.
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void showsAdChartAndCountsAndBackOpensHomeAfterTheExitInterstitial() throws Exception {
        WatchedApps.install(app);
        WatchedApps.counted(app);
        StatisticResultActivity screen = open();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        ViewGroup ad = rows.getChildAt(0).findViewById(R.id.ad_container);
        AdManager ads = new AdManager(app);
        // Waits until the ad row is filled and an ad is cached under 49. That cached ad is the one
        // the back press consumes at the end.
        Loopers.idleUntil(() -> ad.getChildCount() > 0 && ads.getFirstAd(49) != null);
        assertTrue(((ViewGroup) ad.getChildAt(0)).getChildAt(0) instanceof ViewGroup);
        assertEquals(NativeExpressAdView.class, ((ViewGroup) ((ViewGroup) ad.getChildAt(0)).getChildAt(0)).getChildAt(0).getClass());

        ShadowCanvas chart = drawn(screen);
        // Counts of 3 and 1 split 360 degrees into 3/4 and 1/4, giving sweeps of 270 and 90, one
        // arc per counted app.
        assertEquals(2, chart.getArcPaintHistoryCount());
        assertEquals(270f, chart.getDrawnArc(0).sweepAngle, 0f);
        assertEquals(90f, chart.getDrawnArc(1).sweepAngle, 0f);
        // a redraw draws the same separator wedges, not the earlier ones again
        ShadowCanvas redrawn = drawn(screen);
        // Equal point counts for path 1 across two draws show that the path is rebuilt on each
        // draw instead of gaining points.
        assertEquals(shadowOf(chart.getDrawnPath(1)).getPoints().size(), shadowOf(redrawn.getDrawnPath(1)).getPoints().size());

        // The app rows follow the chart, highest count first here: chat with 3, then the row with
        // 1. chat is the label WatchedApps derived from the package name.
        View first = rows.getChildAt(2);
        assertEquals("chat", ((TextView) first.findViewById(R.id.app_name)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.launch_count)).getText().toString());
        assertEquals("1", ((TextView) rows.getChildAt(3).findViewById(R.id.launch_count)).getText().toString());
        // Clicking an app row starts an activity in that app's package.
        first.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(WatchedApps.first, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());

        screen.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // the exit interstitial was shown
        assertNull(ads.getFirstAd(49));
    }

    @Test
    public void theOtherModesAdRowIsReleasedWithTheScreen() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // no ad loads while the screen is open, so its ad row waits for one
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StatisticResultActivity.start(app, 50);
        ActivityController<StatisticResultActivity> screen = Robolectric.buildActivity(StatisticResultActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // The ad container is kept before destroy, so it can be checked after an ad arrives.
        ViewGroup ad = ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.ad_container);
        screen.destroy();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, an ad is preloaded under 50 and waited for. The destroyed
        // screen's container staying empty shows that it no longer takes ads.
        TreasureCacheService.preloadAd(50);
        AdManager ads = new AdManager(app);
        Loopers.idleUntil(() -> ads.getFirstAd(50) != null);
        Loopers.settle();
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void withNoCountedAppTheChartDrawsNoArc() {
        StatisticResultActivity screen = open();
        // With nothing counted, the adapter holds only the ad row and the chart, and no app rows.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(0, drawn(screen).getArcPaintHistoryCount());
    }

    @Test
    public void closesWithinTenSecondsOfTheLastOneAndOverTheLock() {
        assertFalse(open().isFinishing());
        // A second open right after a shown one closes at once.
        assertTrue(open().isFinishing());

        // Clearing the last show time isolates the lock checks: a locked keyguard, and then
        // LockScreenManager.isShowing, each close the screen on their own.
        AppPrefs.setLastShowTime(app, 0);
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        assertTrue(open().isFinishing());
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        LockScreenManager.isShowing = true;
        assertTrue(open().isFinishing());
        LockScreenManager.isShowing = false;
        // This open stays, so the closed opens before it did not record a show time that would
        // trip the ten-second rule.
        assertFalse(open().isFinishing());
    }
}
