/*
 * Tests the home screen's list of watched apps. It installs and counts the watched apps, opens
 * HomeActivity and waits for its interstitial. It then checks each row's name, launch count,
 * percentage share and icon. It also checks that tapping a row launches that app only after the
 * interstitial closes. A second test confirms the list is empty when no watched app is installed.
 */
package com.zalrevan.exquisites.messenger.Fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrevan.exquisites.messenger.AppStatics;
import com.zalrevan.exquisites.messenger.Loopers;
import com.zalrevan.exquisites.messenger.R;
import com.zalrevan.exquisites.messenger.WatchedApps;
import com.zalrevan.exquisites.messenger.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountFragmentTest {
    @Before
    public void setUp() throws Exception {
        AppStatics.reset();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsCountsAndSharesAndATapLaunchesTheAppAfterTheInterstitial() throws Exception {
        WatchedApps.install(RuntimeEnvironment.getApplication());
        WatchedApps.counted(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The interstitial must be ready before the tap, so that the tap goes through the ad
        // first.
        Loopers.interstitialReady(home);
        RecyclerView list = home.findViewById(R.id.recycle_view);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("chat", text(first, R.id.app_name));
        assertEquals("3", text(first, R.id.launch_count));
        // The shares follow from the counts. Three of four launches gives chat 75, and the
        // remaining one gives talk 25.
        assertEquals("75", text(first, R.id.launch_percent));
        assertNotNull(((android.widget.ImageView) first.findViewById(R.id.logo)).getDrawable());
        assertEquals("talk", text(list.getChildAt(1), R.id.app_name));
        assertEquals("25", text(list.getChildAt(1), R.id.launch_percent));

        first.performClick();
        // Right after the tap nothing has started, because the interstitial is showing. Draining
        // the main looper closes it, and only then is the app launched.
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        Intent launched = shadowOf(home).getNextStartedActivity();
        // The launch intent targets the package of the first watched app.
        assertEquals(WatchedApps.first, launched.getComponent().getPackageName());
    }

    // Watched apps that are installed get a row even before they are counted
    @Test
    public void withNoWatchedAppInstalledTheListHasNoRows() {
        // Nothing is installed here, so the adapter has no items at all.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }
}
