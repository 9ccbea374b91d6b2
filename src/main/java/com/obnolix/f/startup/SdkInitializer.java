package com.obnolix.f.startup;

import android.content.Context;

/**
 * What the shared code reads after the application has set it up once.
 */
public class SdkInitializer {
    public static Context appContext;
    public static String deviceId;
}
