/*
 * Launch screen. It shows a banner ad, records analytics events tagged with the device location
 * and starts a background service. It then waits for the device to be unlocked before offering an
 * ad and moving on to HomeActivity. The Handler checks the keyguard every 200 ms while it is
 * locked; once the device is unlocked it hands off to showAdOrProceed. If more than a minute has
 * passed since startBackgroundWork, it goes straight to openHome. Ad 28 is preloaded in onCreate
 * and shown in onResume, ad 7 is preloaded in startBackgroundWork, and onDestroy releases both.
 */
package com.zalrevan.exquisites.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrevan.exquisites.messenger.ExquisiteMessengerApplication;
import com.zalrevan.exquisites.messenger.R;
import com.zalrevan.exquisites.messenger.outers.AnalyticsEvents;
import com.zalrevan.exquisites.messenger.outers.lock.SupportService;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.z.info.LocationInfoBean;
import com.obnolix.z.service.TreasureCacheService;
import com.obnolix.util.AppUtils;
import com.obnolix.util.BaseActivity;
import com.obnolix.util.LockScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    private static final String logTag = SplashActivity.class.getSimpleName();

    private LocationInfoBean locationInfo;
    private ViewGroup adBannerContainer;
    private long startTime;
    /**
     * Every message runs the same check whatever its what value, so the values 200 and 1 used
     * below only label messages.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            long now = System.currentTimeMillis();
            // startTime stays 0 until startBackgroundWork sets it, so the timeout cannot fire
            // earlier. For example, a start at t and a check at t + 60001 ms opens home without an
            // ad.
            if (startTime != 0 && now - startTime > 60 * 1000) { // 1min
                timeoutHandler.removeCallbacksAndMessages(null);
                openHome();
            } else if (LockScreenUtils.isKeyguardLocked(getApplicationContext())) {
                // While the keyguard is locked, the same check is queued again after 200 ms.
                timeoutHandler.sendEmptyMessageDelayed(1, 200);
            } else {
                // Pending checks are cleared first, so showAdOrProceed runs only once.
                timeoutHandler.removeCallbacksAndMessages(null);
                showAdOrProceed();
            }
        }
    };

    @Override
    public int getColorRes() {
        return android.R.color.transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TreasureCacheService.preloadAd(28);

        setContentView(R.layout.activity_launcher);
        adBannerContainer = (ViewGroup) findViewById(R.id.adbanner_container);
        locationInfo = new LocationInfoBean(this);

        Map<String, String> map = new
                HashMap<>();
        String location = locationInfo.getLocation();
        map.put("country", location);
        MobclickAgent.onEvent(SplashActivity.this, AnalyticsEvents.launchEvent, map);
        TextView currentVersion = (TextView) findViewById(R.id.app_version);
        currentVersion.setText(AppUtils.getVersionName(getApplicationContext()));
        startBackgroundWork();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner for ad 28 is shown in the container each time the activity resumes.
        TreasureCacheService.showAd(28, adBannerContainer);
    }

    private void openHome() {
        Map<String, String> map = new
                HashMap<>();
        String location = locationInfo.getLocation();
        map.put("country", location);
        MobclickAgent.onEvent(SplashActivity.this, AnalyticsEvents.homeOpenedEvent, map);
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }

    private void startBackgroundWork() {
        Intent serviceIntent = new Intent(SplashActivity.this, SupportService.class);
        ExquisiteMessengerApplication.launchCount = 1;
        startService(serviceIntent);
        TreasureCacheService.preloadAd(7);
        startTime = System.currentTimeMillis();
        // The 200 is the message's what value, not a delay, so the first keyguard check runs right
        // away.
        timeoutHandler.sendEmptyMessage(200);
    }


    private void showAdOrProceed() {
        // After one second, and only if the activity is not finishing, ad 7 is requested. If
        // requestAd returns false, home opens at once; otherwise openHome waits for the ad's close
        // callback.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (!TreasureCacheService.requestAd(
                            7, getApplicationContext(), new AdManager.ClosedListener() {
                                @Override
                                public void onClosed() {
                                    openHome();
                                }
                            })) {
                        openHome();
                    }
                }
            }
        }, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler's queue removes pending checks and the delayed ad step too. Neither
        // can run after the activity is destroyed.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        TreasureCacheService.releaseAd(7);

        TreasureCacheService.releaseAd(28);
    }
}
