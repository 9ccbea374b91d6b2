package com.zalrevan.exquisites.messenger.outers;

public class AnalyticsEvents {
    public static final String launchEvent = "app_launch";
    public static final String homeOpenedEvent = "home_opened";
}
