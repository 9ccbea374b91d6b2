package com.obnolix.z.service;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.obnolix.ads.cache.EventManager;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.f.startup.SdkInitializer;
import com.obnolix.z.act.InterActivity;

/**
 * What the screens call to load and show the ads of a numbered placement.
 */
public class TreasureCacheService {
    private static EventManager eventManager;

    private static synchronized EventManager getManager() {
        if (eventManager == null) {
            eventManager = new EventManager(SdkInitializer.appContext);
        }
        return eventManager;
    }

    public static void preloadAd(int type) {
        getManager().requestEvents(type);
    }

    // Shows the placement's ready ad in the container, or there as soon as one loads
    public static void showAd(final int type, final ViewGroup container) {
        if (container == null) {
            return;
        }
        AdUnit unit = getManager().getFirstEvent(type);
        if (unit != null) {
            unit.showInto(type, container);
            return;
        }
        getManager().setEntryListener(type, new EventManager.EntryListener() {
            @Override
            public void onEntryLoaded(AdUnit event) {
                event.showInto(type, container);
            }
        });
    }

    /**
     * Shows the placement's ready interstitial; the listener runs when it closes.
     * Returns false when none is ready, so that the caller goes on at once.
     */
    public static boolean requestAd(int type, Context context, EventManager.StartListener listener) {
        AdUnit unit = getManager().getFirstEvent(type);
        if (unit == null || !unit.isUnset()) {
            return false;
        }
        getManager().setStartListener(type, listener);
        // A full-screen view ad gives its view back; InterActivity shows it
        if (unit.buildData(type, context) != null) {
            Intent intent = new Intent(context, InterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    public static void releaseAd(int type) {
        EventManager manager = getManager();
        manager.removeEntryListener(type);
        manager.removeStartListener(type);
        manager.removeEndListener(type);
        manager.removeFinishListener(type);
    }
}
