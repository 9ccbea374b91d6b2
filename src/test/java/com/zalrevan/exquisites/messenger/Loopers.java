package com.zalrevan.exquisites.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obnolix.ads.cache.AdManager;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until a condition holds; ad lists are read on a background thread.
 */
public class Loopers {
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(5);
        }
        fail("condition not met in time");
    }

    // Lets the clock run, 100 ms a step, until the activity starts another one
    public static Intent nextStarted(Activity activity) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(5);
        }
        fail("no activity started");
        return null;
    }

    // Waits until placement 8's interstitial is ready, and lets the other ad loads under way answer
    public static void interstitialReady(Context context) throws Exception {
        AdManager ads = new AdManager(context);
        idleUntil(() -> ads.getFirstAd(8) != null);
        settle();
    }

    // Lets the background ad-list reads that are under way finish and their loads answer
    public static void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
