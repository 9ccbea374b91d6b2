/*
 * Drives AdManager through whole placements. Each test resets the app's static state and builds a
 * new manager. The request helper installs a loaded-listener, starts loading a placement and pumps
 * the main looper until the expected number of ads has arrived. The tests show that failing or
 * waiting configs fall through to the next network, and that a placement with an unshown ad loads
 * no second one.
 */
package com.obnolix.ads.cache;

import com.obnolix.ads.core.AdUnit;
import com.obnolix.ads.provider.AdMobBannerUnit;
import com.obnolix.ads.provider.MoPubNativeUnit;
import com.zalrevan.exquisites.messenger.AppStatics;
import com.zalrevan.exquisites.messenger.Loopers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<AdUnit> loaded = new ArrayList<>();
    private AdManager manager;

    @Before
    public void setUp() throws Exception {
        // The reset must come before the manager is built, because the manager's ad store and
        // listener maps are static fields that reset replaces.
        AppStatics.reset();
        manager = new AdManager(RuntimeEnvironment.getApplication());
    }

    private void request(int type, int count) throws Exception {
        manager.setLoadedListener(type, loaded::add);
        manager.loadAds(type);
        // Waits until exactly `count` ads have arrived, pumping the main looper for up to ten
        // seconds while the ad lists are read in the background.
        Loopers.idleUntil(() -> loaded.size() == count);
    }

    @Test
    public void failedAndSkippedConfigsFallThroughToTheNext() throws Exception {
        // 50: a Facebook native ad, which fails and then waits out its timeout, before MoPub's
        request(50, 1);
        assertTrue(loaded.get(0) instanceof MoPubNativeUnit);
        // Marking the first ad as shown means it no longer counts as ready, so the next request
        // loads a second MoPub ad.
        AdManager.onAdShown(loaded.get(0));
        request(50, 2);
        assertTrue(loaded.get(1) instanceof MoPubNativeUnit);
    }

    @Test
    public void placementWithAReadyAdLoadsNoOther() throws Exception {
        request(28, 1);
        assertTrue(loaded.get(0) instanceof AdMobBannerUnit);
        manager.loadAds(28);
        // The pause and the final looper drain give any load started by the second call time to
        // report. The size stays at 1 because the ready ad stopped that second load.
        Thread.sleep(300);
        Loopers.idleUntil(() -> true);
        assertEquals(1, loaded.size());
        assertEquals(loaded.get(0), manager.getFirstAd(28));
    }
}
