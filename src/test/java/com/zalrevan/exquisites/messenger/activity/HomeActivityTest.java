/*
 * Robolectric tests for HomeActivity. Choosing items in its sector menu swaps the fragment shown
 * in main_relative. An ongoing notification is posted at start, and it follows the switch on the
 * About page, even in a newly built activity. The About page shows the version and starts the
 * feedback and privacy intents. Each test begins with AppStatics.reset() and a fully set up
 * activity.
 */
package com.zalrevan.exquisites.messenger.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevan.exquisites.messenger.AppStatics;
import com.zalrevan.exquisites.messenger.Fragment.AboutFragment;
import com.zalrevan.exquisites.messenger.Fragment.CountFragment;
import com.zalrevan.exquisites.messenger.Fragment.FreedomFragment;
import com.zalrevan.exquisites.messenger.MessengerConstants;
import com.zalrevan.exquisites.messenger.R;
import com.zalrevan.exquisites.messenger.sectormenu.SectorMenuButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppStatics.reset();
        // setup() takes the activity through create, start and resume, so the start notification
        // and the first fragment are in place before any test step.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Opens the menu with its first child, checks that items 1 to 3 show, taps one and checks that
     * this item hides. Item 1 gives CountFragment, 2 gives FreedomFragment and 3 gives
     * AboutFragment.
     */
    private void tapMenu(int index) {
        SectorMenuButton menu = home.findViewById(R.id.right_sector_menu);
        menu.getChildAt(0).performClick();
        for (int i = 1; i < 4; i++) {
            assertEquals(android.view.View.VISIBLE, menu.getChildAt(i).getVisibility());
        }
        menu.getChildAt(index).performClick();
        assertEquals(android.view.View.GONE, menu.getChildAt(index).getVisibility());
        // Runs pending main-looper work, such as a committed fragment transaction, so
        // shownFragment sees the new page.
        ShadowLooper.idleMainLooper();
    }

    private Class<?> shownFragment() {
        return home.getFragmentManager().findFragmentById(R.id.main_relative).getClass();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void menuItemsShowCountListFreeAppsAndAbout() {
        assertEquals(CountFragment.class, shownFragment());
        tapMenu(2);
        assertEquals(FreedomFragment.class, shownFragment());
        tapMenu(3);
        assertEquals(AboutFragment.class, shownFragment());
        tapMenu(1);
        assertEquals(CountFragment.class, shownFragment());
    }

    @Test
    public void ongoingNotificationFollowsTheSwitchAcrossStarts() {
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The tap target is read from the PendingIntent's saved intent, and it reopens through
        // SplashActivity, not HomeActivity.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());

        // The switch is looked up after the About page is opened with item 3.
        tapMenu(3);
        ImageView toggle = home.findViewById(R.id.notification_switch);
        toggle.performClick();
        assertTrue(notifications().isEmpty());
        assertEquals(R.mipmap.swich_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // A second activity is built without resetting AppStatics, so the off choice must persist:
        // there is no notification at start and the switch is still drawn off.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(notifications().isEmpty());
        tapMenu(3);
        toggle = home.findViewById(R.id.notification_switch);
        assertEquals(R.mipmap.swich_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(1, notifications().size());
    }

    @Test
    public void aboutShowsVersionAndStartsFeedbackAndPrivacy() {
        tapMenu(3);
        assertEquals("1.0", ((TextView) home.findViewById(R.id.tv_verson_number)).getText().toString());

        home.findViewById(R.id.rl_feedback).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        home.findViewById(R.id.rl_privacy).performClick();
        assertEquals(MessengerConstants.privacyPolicyUrl, shadowOf(home).getNextStartedActivity().getDataString());
    }
}
