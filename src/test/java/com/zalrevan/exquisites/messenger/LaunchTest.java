/*
 * Launches the app's launcher activity and checks its version text. It waits until the splash
 * banner is showing and placement 7's interstitial has loaded. It then lets the clock run until
 * the splash starts HomeActivity, and confirms that the interstitial was used up on the way.
 */
package com.zalrevan.exquisites.messenger;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnolix.ads.cache.AdManager;
import com.zalrevan.exquisites.messenger.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        AppStatics.reset();
    }

    @Test
    public void launcherShowsVersionBannerAndInterstitialThenHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The splash screen shows the version name.
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.app_version)).getText().toString());

        // This manager reads the same static ad store as the app, so it can see placement 7's
        // interstitial.
        AdManager ads = new AdManager(app);
        // Waits, for up to ten seconds, until both the banner and placement 7's interstitial have
        // loaded.
        Loopers.idleUntil(() -> ((ViewGroup) splash.findViewById(R.id.adbanner_container)).getChildCount() > 0
                && ads.getFirstAd(7) != null);
        // The clock is advanced in 100 ms steps until the splash starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), Loopers.nextStarted(splash).getComponent().getClassName());
        // the splash interstitial was shown on the way
        assertNull(ads.getFirstAd(7));
    }
}
