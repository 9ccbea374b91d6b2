/*
 * Tests the grid of free-app tiles in FreedomFragment inside HomeActivity. Setup swaps in the
 * fragment and waits for placement 8's interstitial. It then makes the activity visible and lays
 * out the grid, so that tiles exist as child views. A tile tap opens ExquisiteAppActivity on that
 * tile's address: after the ready interstitial closes, or at once when the interstitial has
 * already been used up.
 */
package com.zalrevan.exquisites.messenger.Fragment;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.obnolix.z.service.TreasureCacheService;
import com.zalrevan.exquisites.messenger.AppStatics;
import com.zalrevan.exquisites.messenger.Loopers;
import com.zalrevan.exquisites.messenger.R;
import com.zalrevan.exquisites.messenger.activity.ExquisiteAppActivity;
import com.zalrevan.exquisites.messenger.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreedomFragmentTest {
    private HomeActivity home;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        AppStatics.reset();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // The commit runs on the main looper, which interstitialReady pumps, so the fragment is in
        // place before the grid is looked up.
        home.getFragmentManager().beginTransaction().replace(R.id.main_relative, new FreedomFragment()).commit();
        Loopers.interstitialReady(home);
        // visible() attaches the activity's window so its views can be laid out and clicked.
        controller.visible();
        grid = home.findViewById(R.id.gv_freeapp);
        // Measuring with unspecified specs and then laying out at 1080 × 1920 makes the grid
        // create its tile views. Without this, getChildAt would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
    }

    @Test
    public void tileOpensItsAddressAfterTheReadyInterstitialClosesAndBackClosesIt() throws Exception {
        grid.getChildAt(0).performClick();
        // No activity starts while the interstitial is up. Draining the main looper closes it and
        // starts the page.
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ExquisiteAppActivity.class.getName(), started.getComponent().getClassName());

        ExquisiteAppActivity page = Robolectric.buildActivity(ExquisiteAppActivity.class, started).setup().get();
        String[] urls = home.getResources().getStringArray(R.array.app_urls);
        // The first tile loads the first entry of app_urls into the page's WebView.
        assertEquals(urls[0], shadowOf((WebView) page.findViewById(R.id.app_webview)).getLastLoadedUrl());
        page.findViewById(R.id.ic_back).performClick();
        // The back icon finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void tileOpensAtOnceWhenNoInterstitialIsReady() throws Exception {
        // Requesting placement 8 shows its ready interstitial with a no-op close listener and so
        // uses it up. settle then lets the close and the other pending loads run.
        assertTrue(TreasureCacheService.requestAd(8, home, () -> { }));
        Loopers.settle();
        // The second tile starts its page right away and loads the second address.
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ExquisiteAppActivity.class.getName(), started.getComponent().getClassName());
        ExquisiteAppActivity page = Robolectric.buildActivity(ExquisiteAppActivity.class, started).setup().get();
        assertEquals(home.getResources().getStringArray(R.array.app_urls)[1],
                shadowOf((WebView) page.findViewById(R.id.app_webview)).getLastLoadedUrl());
    }
}
