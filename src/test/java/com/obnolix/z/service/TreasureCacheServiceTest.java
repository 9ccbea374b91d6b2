/*
 * Tests the static TreasureCacheService through its public steps: preload, show into a container,
 * request an interstitial and release a placement. Placement types are given as numbers. The app's
 * statics are reset before each test, and the main looper is pumped while ad lists load in the
 * background. The shown helper preloads, shows and waits for the container to get a child. The
 * find helper searches the resulting view tree. The shine test counts live threads to check that
 * reattaching a shown native ad does not start a second animation thread.
 */
package com.obnolix.z.service;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.util.R;
import com.zalrevan.exquisites.messenger.AppStatics;
import com.zalrevan.exquisites.messenger.Loopers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TreasureCacheServiceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppStatics.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The placement is preloaded before it is shown. The helper then waits, for up to ten seconds,
     * until the container has a child.
     */
    private ViewGroup shown(int type) throws Exception {
        final FrameLayout container = new FrameLayout(app);
        TreasureCacheService.preloadAd(type);
        TreasureCacheService.showAd(type, container);
        Loopers.idleUntil(() -> container.getChildCount() > 0);
        return container;
    }

    /**
     * Searches depth-first in child order. It returns the view itself if it matches, otherwise the
     * first matching descendant, or null if nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannerAndExpressPlacementsShowAdMobViews() throws Exception {
        // 28 lists a Facebook banner, which fails, before an AdMob banner
        assertNotNull(find(shown(28), AdView.class));
        assertNotNull(find(shown(29), AdView.class));
        // Placement 48 renders an express view instead of a plain banner view.
        assertNotNull(find(shown(48), NativeExpressAdView.class));
    }

    @Test
    public void nativePlacementsRenderTheirNetworksLayouts() throws Exception {
        ViewGroup moPubCompact = shown(31);
        assertTrue(((TextView) moPubCompact.findViewById(R.id.tv_ad_title)).getText().length() > 0);
        // The compact MoPub layout fills in a title but has no big image.
        assertNull(moPubCompact.findViewById(R.id.iv_big_image));

        ViewGroup appnext = shown(32);
        assertTrue(((TextView) appnext.findViewById(R.id.na_title)).getText().length() > 0);
        assertTrue(((TextView) appnext.findViewById(R.id.description)).getText().length() > 0);

        // 50's Facebook native ad fails; MoPub's, with its image, shows instead
        assertNotNull(shown(50).findViewById(R.id.iv_big_image));
    }

    private static Set<Thread> shineThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads are matched by the suffix of their runtime class name, and only live ones
            // count.
            if (thread.getClass().getName().endsWith("SlideShineButton$ShineThread") && thread.isAlive()) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void shownNativeAdsButtonShinesWithOneThreadAfterItIsMovedBack() throws Exception {
        // Threads that were already running are recorded first and subtracted later, so only the
        // threads this test starts are counted.
        Set<Thread> before = shineThreads();
        ViewGroup content = Robolectric.setupActivity(Activity.class).findViewById(android.R.id.content);
        FrameLayout container = new FrameLayout(app);
        content.addView(container);
        TreasureCacheService.preloadAd(31);
        TreasureCacheService.showAd(31, container);
        Loopers.idleUntil(() -> container.getChildCount() > 0);
        Set<Thread> shining = shineThreads();
        shining.removeAll(before);
        assertEquals(1, shining.size());

        // The container is detached and reattached. The loop then polls up to 40 times at 50 ms,
        // about 2 s, until exactly one new shine thread is alive.
        content.removeView(container);
        content.addView(container);
        for (int i = 0; i < 40 && shining.size() != 1; i++) {
            Thread.sleep(50);
            shining = shineThreads();
            shining.removeAll(before);
        }
        assertEquals(1, shining.size());
    }

    @Test
    public void readyInterstitialRunsTheListenerWhenItCloses() throws Exception {
        for (final int type : new int[]{7, 8, 49}) {
            final AtomicInteger closed = new AtomicInteger();
            final AdManager.ClosedListener listener = closed::incrementAndGet;
            TreasureCacheService.preloadAd(type);
            // Polls until requestAd returns true, which happens once the preloaded interstitial is
            // ready. The close listener must not have run yet at that point.
            Loopers.idleUntil(() -> TreasureCacheService.requestAd(type, app, listener));
            assertEquals(0, closed.get());
            // Draining the main looper runs the queued close of the shown ad, which calls the
            // listener exactly once.
            ShadowLooper.idleMainLooper();
            assertEquals(1, closed.get());
            // the shown interstitial is used up
            assertFalse(TreasureCacheService.requestAd(type, app, listener));
        }
    }

    @Test
    public void withoutReadyInterstitialRequestReturnsFalse() {
        final AtomicInteger closed = new AtomicInteger();
        // Nothing was preloaded, so no interstitial is ready. The request returns false, and the
        // listener never runs.
        assertFalse(TreasureCacheService.requestAd(7, app, closed::incrementAndGet));
        ShadowLooper.idleMainLooper();
        assertEquals(0, closed.get());
    }

    @Test
    public void releasedPlacementShowsNoLaterAd() throws Exception {
        FrameLayout container = new FrameLayout(app);
        TreasureCacheService.showAd(29, container);
        // The placement is released before it is preloaded again.
        TreasureCacheService.releaseAd(29);
        TreasureCacheService.preloadAd(29);
        // This new AdManager reads the same static store, so it sees the ad that the preload
        // brought in. The released container still gets no child.
        AdManager manager = new AdManager(app);
        Loopers.idleUntil(() -> manager.getFirstAd(29) != null);
        assertEquals(0, container.getChildCount());
    }
}
