/*
 * Tests AdPoolCache directly: which ads a config's pool keeps, when ads count as available, and
 * when loaded ads have grown too old. The config helper is also used by AdCacheManagerTest to
 * build configs.
 */
package com.obnolix.ads.cache;

import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.ads.provider.AdMobBannerUnit;
import com.obnolix.ads.provider.FacebookBannerUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdPoolCacheTest {
    /**
     * This helper is package-private so that the other cache tests in this package can build
     * configs the same way.
     */
    static AdConfig config(int adType, int subtype, String placementId) {
        AdConfig config = new AdConfig();
        config.setAdType(adType);
        config.setSubtype(subtype);
        config.setPlacementId(placementId);
        return config;
    }

    private final AdConfig banner = config(3, 1, "banner");
    private final AdPoolCache pool = new AdPoolCache();

    /**
     * Adds a new AdMob banner for the shared banner config. A shown time of 0 marks the ad as
     * never shown.
     */
    private AdUnit add(long shownTime) {
        AdUnit unit = new AdMobBannerUnit(banner);
        unit.setShownTime(shownTime);
        pool.addAd(unit);
        return unit;
    }

    @Test
    public void keepsTheThreeNewestShownAdsAndEveryUnshownOne() {
        AdUnit unshown = add(0);
        add(10);
        add(20);
        AdUnit third = add(30);
        AdUnit newest = add(40);
        // Of the five ads added, only the unshown one and the ones shown at 30 and 40 remain,
        // still in the order they were added. The ads shown at 10 and 20 are dropped.
        assertEquals(Arrays.asList(unshown, third, newest), pool.getPool(banner));

        for (int i = 0; i < 3; i++) {
            add(0);
        }
        assertEquals(4, pool.getPool(banner).size());
    }

    @Test
    public void onlyUnshownAdsAreAvailable() {
        List<AdConfig> list = Arrays.asList(config(2, 1, "other"), banner);
        // The list also holds a config with no ads at all, so availability is checked across
        // several configs.
        assertFalse(pool.hasAvailable(list));
        AdUnit unit = add(0);
        assertTrue(pool.hasAvailable(list));
        // Setting a shown time makes the ad unavailable. Putting the time back to 0 would make it
        // available again, so the last check is false only because the ad was removed.
        unit.setShownTime(System.currentTimeMillis());
        assertFalse(pool.hasAvailable(list));
        unit.setShownTime(0);
        pool.removeAd(unit);
        assertFalse(pool.hasAvailable(list));
    }

    @Test
    public void adsOlderThanTheirMaxAgeAreDropped() {
        AdConfig facebook = config(2, 1, "fb");
        AdUnit fresh = new FacebookBannerUnit(facebook);
        fresh.setLoadTime(System.currentTimeMillis());
        AdUnit stale = new FacebookBannerUnit(facebook);
        // The stale ad was loaded 3601 seconds ago, just over an hour. The pool drops it and keeps
        // only the fresh Facebook ad.
        stale.setLoadTime(System.currentTimeMillis() - 3601 * 1000L);
        pool.addAd(fresh);
        pool.addAd(stale);
        assertEquals(Arrays.asList(fresh), pool.getPool(facebook));
    }
}
