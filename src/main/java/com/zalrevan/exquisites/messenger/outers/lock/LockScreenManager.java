package com.zalrevan.exquisites.messenger.outers.lock;

public class LockScreenManager {
    // Whether the app's lock screen is up; the result screen stays closed meanwhile
    public static boolean isShowing;
}
