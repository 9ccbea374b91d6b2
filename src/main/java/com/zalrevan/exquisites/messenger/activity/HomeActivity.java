/*
 * Main screen of the app. On creation it shows the count fragment, starts the statistics service,
 * adds whitelisted installed packages to the statistics table, refreshes the status-bar
 * notification and builds a four-item sector menu. Menu indices 1 to 3 swap the count, freedom and
 * about fragments into one container. The static notification methods share the fixed id 1002 and
 * take any Context, so they can be called without this activity.
 */
package com.zalrevan.exquisites.messenger.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.zalrevan.exquisites.messenger.Fragment.AboutFragment;
import com.zalrevan.exquisites.messenger.Fragment.CountFragment;
import com.zalrevan.exquisites.messenger.Fragment.FreedomFragment;
import com.zalrevan.exquisites.messenger.R;
import com.zalrevan.exquisites.messenger.StatisticServiceStarter;
import com.zalrevan.exquisites.messenger.whitelist.PackageWhitelist;
import com.zalrevan.exquisites.messenger.sectormenu.SectorMenuButton;
import com.zalrevan.exquisites.messenger.sectormenu.SectorMenuItem;
import com.zalrevan.exquisites.messenger.sectormenu.SectorMenuListener;
import com.obnolix.z.appouters.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    /**
     * Preference key holding the boolean that turns the ongoing notification on or off. A missing
     * value counts as on.
     */
    public static final String notificationKey = StringDecoder.decrypt("") + 1;
    private FragmentManager fragmentManager = getFragmentManager();
    /**
     * The three fragments are created once with the activity and reused on every swap, so going
     * back to a screen shows the same instance.
     */
    private CountFragment countFragment = new CountFragment();
    private FreedomFragment freedomFragment = new FreedomFragment();
    private AboutFragment aboutFragment = new AboutFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in main_relative and puts the count fragment there.
        // commit schedules the change rather than running it at once.
        transaction.replace(R.id.main_relative, countFragment).commit();

        StatisticServiceStarter.startStatisticService(getApplicationContext());
        // Adds a zero-count statistics row for each whitelisted package that is installed and not
        // yet recorded.
        PackageWhitelist.syncInstalledPackages(getApplicationContext());

        refreshNotification(getApplicationContext());

        initSectorMenu();
        try
        {
            Log.d(
                    StringDecoder.decrypt(""),
                    Log.getStackTraceString(new Throwable()));
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The old notification is always cancelled first. With the preference false it is only
     * removed; with true or no stored value it is posted again, so a changed setting takes effect
     * on the next call.
     */
    public static void refreshNotification(Context context) {
        boolean isEnabled = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(notificationKey, true);
        cancelNotification(context);
        if (isEnabled) {
            showNotification(context);
        }
    }

    private void initSectorMenu() {
        SectorMenuButton rightSectorMenuButton = (SectorMenuButton) findViewById(R.id.right_sector_menu);
        List<SectorMenuItem> rightButtonItems = new ArrayList<>();
        // The four icons become menu indices 0 to 3. setupMenuListener acts only on 1, 2 and 3, so
        // the first item triggers nothing. The loop bound 4 must match the length of this array.
        int[] drawables = new int[]{R.mipmap.main_menu, R.mipmap.main_statusticals, R.mipmap.main_free, R.mipmap.main_about};
        for (int i = 0; i < 4; i++) {
            // Each item is built from one icon and given the same color resource.
            SectorMenuItem sectorMenuItem = SectorMenuItem.create(this, drawables[i], 0.0F);
            sectorMenuItem.setColorRes(this, R.color.kong);
            rightButtonItems.add(sectorMenuItem);
        }
        rightSectorMenuButton.setMenuItems(rightButtonItems);
        setupMenuListener(rightSectorMenuButton);

    }

    private void setupMenuListener(SectorMenuButton rightSectorMenuButton) {
        rightSectorMenuButton.setButtonEventListener(new SectorMenuListener() {
            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }

            @Override
            public void onItemClick(int index) {
                // Index 0, and any index outside 1 to 3, falls through with no action.
                switch (index) {
                    case 1:
                        showCount();
                        break;
                    case 2:
                        showFreedom();
                        break;
                    case 3:
                        showAbout();
                        break;
                }
            }
        });
    }
    private void showCount() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_relative, countFragment).commit();
    }
    private void showFreedom() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_relative, freedomFragment).commit();
    }
    private void showAbout() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_relative, aboutFragment).commit();
    }


    public static void showNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setOngoing(true); // ongoing
        builder.setWhen(0L);
        builder.setContentTitle(context.getString(R.string.notifi_start_messenger_title));
        builder.setContentText(context.getString(R.string.notifi_start_messenger_content));
        // Tapping the notification opens SplashActivity through a PendingIntent with request code
        // 1003. FLAG_ONE_SHOT lets that PendingIntent be sent only once.
        builder.setContentIntent(PendingIntent.getActivity(context, 1003, new Intent(context, SplashActivity.class), PendingIntent.FLAG_ONE_SHOT));
        builder.setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = builder.build();
        // Assigning flags replaces every flag the builder set, so the notification carries
        // FLAG_ONGOING_EVENT alone.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same id 1002 is used by cancelNotification. Notifying again with that id replaces
        // the shown notification instead of adding a second one.
        notificationManager.notify(1002, notification);
    }

    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted under id 1002. If none is showing, nothing happens.
        notificationManager.cancel(1002);
    }
}
