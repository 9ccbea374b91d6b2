package com.zalrevan.exquisites.messenger;

import android.util.SparseArray;

import com.obnolix.ads.cache.AdPoolCache;
import com.obnolix.ads.cache.EventManager;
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
        set(TreasureCacheService.class, "eventManager", null);
        set(EventManager.class, "store", new AdPoolCache());
        for (String listeners : new String[]{"startListeners", "endListeners", "finishListeners"}) {
            set(EventManager.class, listeners, new SparseArray<>());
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
