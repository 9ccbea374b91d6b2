package com.zalrevan.exquisites.messenger;

import android.util.SparseArray;

import com.obnolix.ads.cache.AdPoolCache;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.z.service.TreasureCacheService;
import com.zalrevan.exquisites.messenger.outers.lock.LockScreenManager;
import com.zalrevan.exquisites.messenger.whitelist.PackageWhitelist;

import java.lang.reflect.Field;

/**
 * The app keeps state in static fields, which outlive one test's application here; each test
 * starts from none, as a new process would.
 */
public class AppStatics {
    public static void reset() throws Exception {
        set(TreasureCacheService.class, "adManager", null);
        set(AdManager.class, "store", new AdPoolCache());
        for (String listeners : new String[]{"closedListeners", "clickedListeners", "shownListeners"}) {
            set(AdManager.class, listeners, new SparseArray<>());
        }
        PackageWhitelist.packageNames.clear();
        LockScreenManager.isShowing = false;
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
