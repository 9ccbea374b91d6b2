package com.zalrevan.exquisites.messenger;

import android.app.Application;

import com.obnolix.analytics.EventReporter;
import com.obnolix.f.startup.SdkInitializer;
import com.obnolix.util.AnalyticsUtils;
import com.obnolix.util.DeviceUtils;

public class ExquisiteMessengerApplication extends Application {
    public static int launchCount;

    @Override
    public void onCreate() {
        super.onCreate();
        SdkInitializer.appContext = getApplicationContext();
        SdkInitializer.deviceId = DeviceUtils.getDeviceId(this);
        EventReporter.init(getApplicationContext());
        AnalyticsUtils.initialize(getApplicationContext(), getPackageName());
    }
}
