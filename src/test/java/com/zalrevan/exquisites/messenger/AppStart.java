/*
 * Launches whichever activity the manifest names as the launcher and pumps the main looper until
 * the splash banner has a child. It captures the splash screen, then follows the intent the splash
 * starts and captures the resulting home screen too. For each capture, show prints every visible
 * non-empty text and draws the decor view into a PNG under target/.
 */
package com.zalrevan.exquisites.messenger;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a user opening it would (not part of the test run; see README):
 * prints each screen's visible texts and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is looked up by name from the launch intent, so whichever activity
        // the manifest names as the launcher is the one built.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        final Activity splash = screen;
        // The splash screen moves on once its interstitial closes, or at once when none loaded
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Waits, for up to ten seconds, until the splash's banner container holds an ad view.
        Loopers.idleUntil(() -> ((ViewGroup) splash.findViewById(R.id.adbanner_container)).getChildCount() > 0);
        show(splash, "splash");
        // Advances the clock in 100 ms steps until the splash starts its next activity, then
        // builds that activity from the intent.
        Intent next = Loopers.nextStarted(splash);
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Half a second of clock time lets the home screen's posted work run before it is
        // captured.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        show(home, "home");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or the FileOutputStream constructor throws.
        File file = new File("target", "start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file.getPath());
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any of its ancestors is not visible, so hidden subtrees
        // are skipped completely.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
