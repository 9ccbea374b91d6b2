package com.obnolix.util;

import com.obnolix.f.startup.SdkInitializer;

public class AnalyticsSession {
    // Makes sure that the analytics tracker exists before an event is sent
    public static void prepare() {
        AnalyticsUtils.getTracker(SdkInitializer.appContext);
    }
}
