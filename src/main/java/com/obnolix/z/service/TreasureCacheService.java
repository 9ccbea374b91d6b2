package com.obnolix.z.service;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.f.startup.SdkInitializer;
import com.obnolix.z.act.InterActivity;

/**
 * What the screens call to load and show the ads of a numbered placement.
 */
public class TreasureCacheService {
    private static AdManager adManager;

    private static synchronized AdManager getManager() {
        if (adManager == null) {
            adManager = new AdManager(SdkInitializer.appContext);
        }
        return adManager;
    }

    public static void preloadAd(int type) {
        getManager().loadAds(type);
    }

    // Shows the placement's ready ad in the container, or there as soon as one loads
    public static void showAd(final int type, final ViewGroup container) {
        if (container == null) {
            return;
        }
        AdUnit unit = getManager().getFirstAd(type);
        if (unit != null) {
            unit.showInto(type, container);
            return;
        }
        getManager().setLoadedListener(type, new AdManager.LoadedListener() {
            @Override
            public void onLoaded(AdUnit ad) {
                ad.showInto(type, container);
            }
        });
    }

    /**
     * Shows the placement's ready interstitial; the listener runs when it closes.
     * Returns false when none is ready, so that the caller goes on at once.
     */
    public static boolean requestAd(int type, Context context, AdManager.ClosedListener listener) {
        AdUnit unit = getManager().getFirstAd(type);
        if (unit == null || !unit.isUnset()) {
            return false;
        }
        getManager().setClosedListener(type, listener);
        // A full-screen view ad gives its view back; InterActivity shows it
        if (unit.buildData(type, context) != null) {
            Intent intent = new Intent(context, InterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    public static void releaseAd(int type) {
        AdManager manager = getManager();
        manager.removeLoadedListener(type);
        manager.removeClosedListener(type);
        manager.removeClickedListener(type);
        manager.removeShownListener(type);
    }
}
