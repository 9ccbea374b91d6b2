/*
 * Checks how AdCacheManager handles configs whose load fails. A Facebook native config with
 * subtype 3 is skipped after a failure until enough wall-clock time has passed, while a banner
 * config with subtype 1 is tried again on every load. Each load registers a listener that writes
 * its outcome into one string, so a single assertion covers the whole sequence.
 */
package com.obnolix.ads.cache;

import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.ads.network.FacebookBannerProvider;
import com.obnolix.ads.network.FacebookNativeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh manager and an empty
     * outcome log.
     */
    private final AdCacheManager manager = new AdCacheManager(RuntimeEnvironment.getApplication());
    private final StringBuilder outcomes = new StringBuilder();

    // Facebook's providers fail here: the placement id's first part is not this device's id
    private void load(AdProvider provider) {
        // A new listener is added before every load, so each load's outcome is recorded in the
        // order the callbacks arrive.
        manager.addListener(provider.getConfig(), 50, new AdLoadListener() {
            @Override
            public void onAdLoaded(AdProvider p, AdUnit ad) {
                outcomes.append("loaded ");
            }

            @Override
            public void onAdFailed(AdProvider p, AdUnit ad, String reason) {
                outcomes.append("failed ");
            }

            @Override
            public void onAdSkipped(AdProvider p) {
                outcomes.append("skipped ");
            }
        });
        manager.loadAd(provider);
    }

    @Test
    public void failedConfigWithTimeoutIsSkippedUntilTheTimeoutPasses() throws Exception {
        AdConfig config = AdPoolCacheTest.config(2, 3, "fb-native");
        load(new FacebookNativeProvider(config));
        load(new FacebookNativeProvider(config));
        // the expiry is wall-clock time
        Thread.sleep(15100);
        load(new FacebookNativeProvider(config));
        assertEquals("failed skipped failed ", outcomes.toString());
    }

    @Test
    public void configWithoutTimeoutIsTriedEachTime() {
        AdConfig config = AdPoolCacheTest.config(2, 1, "fb-banner");
        load(new FacebookBannerProvider(config));
        load(new FacebookBannerProvider(config));
        // With no timeout on this config, the second load is attempted instead of skipped and
        // fails just like the first.
        assertEquals("failed failed ", outcomes.toString());
    }
}
