package com.obnolix.ads.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.obnolix.analytics.AppPrefs;
import com.obnolix.analytics.DebugLog;
import com.obnolix.analytics.EventReporter;
import com.obnolix.analytics.PrefKeys;
import com.obnolix.f.startup.SdkInitializer;
import com.obnolix.ads.factory.AdProviderFactory;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.z.appouters.StringDecoder;
import com.obnolix.z.reward.AdListLoader;
import com.obnolix.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AdManager {
    private static AdPoolCache store = new AdPoolCache();
    private static SparseArray<ClosedListener> closedListeners = new SparseArray<>();
    private static SparseArray<ClickedListener> clickedListeners = new SparseArray<>();
    private static SparseArray<ShownListener> shownListeners = new SparseArray<>();
    private SparseArray<LoadedListener> loadedListeners = new SparseArray<>();
    private AdCacheManager cacheManager;
    private Context context;

    public AdManager(Context c) {
        context = c;
        cacheManager = new AdCacheManager(c);
    }

    public static void onAdLoaded(int type, AdUnit item) {
        EventReporter.reportItem(item);
        item.setLoadTime(System.currentTimeMillis());
        AdManager.store.addAd(item);
        EventReporter.reportCodes(type,
                item.getConfig().getAdType(),
                item.getConfig().getSubtype());
    }

    public static void onAdFailed(int type, AdUnit item, String error) {
        EventReporter.reportItemValue(item, error);
        EventReporter.reportCodesValue(type,
                item.getConfig().getAdType(), item.getConfig().getSubtype(), error);
    }

    public static void onAdClicked(AdUnit item) {
        EventReporter.reportItemDone(item);
        EventReporter.reportCodesWithTag(item.getLayoutType(),
                item.getConfig().getAdType(), item.getConfig().getSubtype());

        AdManager.store.removeAd(item);

        ClickedListener c = AdManager.clickedListeners.get(item.getLayoutType());
        if (c != null) {
            c.onClicked();
        }
    }

    public static void onAdShown(AdUnit item) {
        EventReporter.reportItemFlag(item);
        EventReporter.reportCodesFlag(item.getLayoutType(),
                item.getConfig().getAdType(), item.getConfig().getSubtype(),
                item.getShownTime());

        item.setShownTime(System.currentTimeMillis());

        ShownListener l = AdManager.shownListeners.get(item.getLayoutType());
        if (l != null) {
            l.onShown();
        }

        // Ad types are grouped and counted under one representative type
        switch (item.getConfig().getAdType()) {
            case 2:
            case 8:
            case 12:
                AdManager.store.removeAd(item);
                AppPrefs.incrementCounter(SdkInitializer.appContext, 2);
                break;
            case 3:
            case 9:
                AppPrefs.incrementCounter(SdkInitializer.appContext, 3);
                break;
            case 11:
            case 13:
                AppPrefs.incrementCounter(SdkInitializer.appContext, 11);
                break;
            default:
                break;
        }

        if (item.getConfig().getSubtype() == 4) {
            AdManager.store.removeAd(item);
        }
    }

    public static void onAdClosed(AdUnit item) {
        EventReporter.reportCodesDismissed(item.getLayoutType(),
                item.getConfig().getAdType(), item.getConfig().getSubtype());
        ClosedListener c = AdManager.closedListeners.get(item.getLayoutType());
        if (c != null) {
            c.onClosed();
        }
    }

    public void loadAds(final int type) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }
        AdManager.store.prune();

        new Thread(new Runnable() {
            @Override
            public void run() {
                String logLoad = EventReporter.actionName(type);
                DebugLog.logInfo(StringDecoder.decode(""),
                        StringDecoder.decode("") + logLoad);

                final List<AdConfig> list = AdListLoader.getAdEntries(context, type);
                if (list == null || list.size() <= 0) {
                    return;
                }

                final AtomicInteger index = new AtomicInteger(0);

                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {

                    @Override
                    public void run() {
                        AdManager.this.dispatchNext(type, list, index, new AdLoadListener() {
                            @Override
                            public void onAdSkipped(AdProvider adapter) {

                                AdManager.this.dispatchNext(type, list, index, this);
                            }

                            @Override
                            public void onAdLoaded(AdProvider adapter, AdUnit item) {
                                AdManager.LoadedListener l = AdManager.this.loadedListeners.get(type);
                                if (l != null) {
                                    l.onLoaded(item);
                                }
                            }

                            @Override
                            public void onAdFailed(AdProvider adapter, AdUnit ad, String message) {
                                AdManager.this.dispatchNext(type, list, index, this);
                            }
                        });
                    }
                });
            }
        }).start();

    }

    private void dispatchNext(int type, List<AdConfig> list, AtomicInteger index, AdLoadListener c) {
        if (list.size() <= index.get()) {
            EventReporter.logEventValue(PrefKeys.fallbackKey, EventReporter.actionName(type));
            return;
        }
        if (store.hasAvailable(list)) {
            DebugLog.logWarning(StringDecoder.decode(""),
                    StringDecoder.decode("") + EventReporter.actionName(type) + StringDecoder.decode(""));
            return;
        }

        AdConfig entry = list.get(index.getAndIncrement());
        if (entry.getAdType() == 0) {
            return;
        }

        if (cacheManager.isLoading(entry)) {
            cacheManager.addListener(entry, type, c);
            DebugLog.logWarning(StringDecoder.decode(""), StringDecoder.decode("")
                    + EventReporter.actionName(type) + StringDecoder.decode(""));
            return;
        }

        AdProvider adapter = AdProviderFactory.createProvider(entry);
        if (adapter == null) {
            HashMap<String, String> map = new HashMap<>();
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                map.put(StringDecoder.decode(""), pi.versionName + StringDecoder.decode("")
                        + EventReporter.statusName(entry.getAdType()));
            } catch (Exception e) {
            }
            MobclickAgent.onEvent(context, StringDecoder.decode(""), map);
            dispatchNext(type, list, index, c);
            return;
        }

        if (!adapter.hasPlacementId()) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), type + StringDecoder.decode("") + entry.toString());
            MobclickAgent.onEvent(context, StringDecoder.decode(""), map);

            dispatchNext(type, list, index, c);
            return;
        }

        adapter.setIndex(type);
        cacheManager.addListener(entry, type, c);
        cacheManager.loadAd(adapter);
    }

    public AdUnit getFirstAd(int type) {
        List<AdConfig> list = AdListLoader.getAdEntries(context, type);
        if (list == null) {
            return null;
        }

        ArrayList<AdUnit> items = new ArrayList<>();
        for (AdConfig e : list) {
            ArrayList<AdUnit> adList = store.getPool(e);
            if (adList != null) {
                items.addAll(adList);
            }
        }
        if (items.size() == 0) {
            return null;
        }

        Collections.sort(items, AdUnit.TIME_COMPARATOR);

        return items.get(0);
    }

    public void setLoadedListener(int type, LoadedListener e) {
        loadedListeners.put(type, e);
    }

    public void removeLoadedListener(int id) {
        loadedListeners.remove(id);
    }

    public void setClosedListener(int type, ClosedListener l) {
        AdManager.closedListeners.put(type, l);
    }

    public void removeClosedListener(int id) {
        AdManager.closedListeners.remove(id);
    }

    public void setShownListener(int type, ShownListener l) {
        AdManager.shownListeners.put(type, l);
    }

    public void removeShownListener(int id) {
        AdManager.shownListeners.remove(id);
    }

    public void setClickedListener(int type, ClickedListener e) {
        AdManager.clickedListeners.put(type, e);
    }

    public void removeClickedListener(int id) {
        AdManager.clickedListeners.remove(id);
    }

    public interface LoadedListener {
        void onLoaded(AdUnit ad);
    }

    public interface ClosedListener {
        void onClosed();
    }


    public interface ClickedListener {
        void onClicked();
    }

    public interface ShownListener {
        void onShown();
    }
}
