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

public class EventManager {
    private static AdPoolCache store = new AdPoolCache();
    private static SparseArray<StartListener> startListeners = new SparseArray<>();
    private static SparseArray<EndListener> endListeners = new SparseArray<>();
    private static SparseArray<FinishListener> finishListeners = new SparseArray<>();
    private SparseArray<EntryListener> entryListeners = new SparseArray<>();
    private AdCacheManager helper;
    private Context context;

    public EventManager(Context c) {
        context = c;
        helper = new AdCacheManager(c);
    }

    public static void logEvent(int type, AdUnit item) {
        EventReporter.reportItem(item);
        item.setStartTime(System.currentTimeMillis());
        EventManager.store.addAd(item);
        EventReporter.reportCodes(type,
                item.getConfig().getAdType(),
                item.getConfig().getSubtype());
    }

    public static void logEventWithLabel(int type, AdUnit item, String label) {
        EventReporter.reportItemValue(item, label);
        EventReporter.reportCodesValue(type,
                item.getConfig().getAdType(), item.getConfig().getSubtype(), label);
    }

    public static void onEventOpened(AdUnit item) {
        EventReporter.reportItemDone(item);
        EventReporter.reportCodesWithTag(item.getLayoutType(),
                item.getConfig().getAdType(), item.getConfig().getSubtype());

        EventManager.store.removeAd(item);

        EndListener c = EventManager.endListeners.get(item.getLayoutType());
        if (c != null) {
            c.onEnded();
        }
    }

    public static void onEventClosed(AdUnit item) {
        EventReporter.reportItemFlag(item);
        EventReporter.reportCodesFlag(item.getLayoutType(),
                item.getConfig().getAdType(), item.getConfig().getSubtype(),
                item.getPriority());

        item.setPriority(System.currentTimeMillis());

        FinishListener l = EventManager.finishListeners.get(item.getLayoutType());
        if (l != null) {
            l.onFinished();
        }

        // Ad types are grouped and counted under one representative type
        switch (item.getConfig().getAdType()) {
            case 2:
            case 8:
            case 12:
                EventManager.store.removeAd(item);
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
            EventManager.store.removeAd(item);
        }
    }

    public static void onEventDismissed(AdUnit item) {
        EventReporter.reportCodesDismissed(item.getLayoutType(),
                item.getConfig().getAdType(), item.getConfig().getSubtype());
        StartListener c = EventManager.startListeners.get(item.getLayoutType());
        if (c != null) {
            c.onStarted();
        }
    }

    public void requestEvents(final int type) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }
        EventManager.store.prune();

        new Thread(new Runnable() {
            @Override
            public void run() {
                String logLoad = EventReporter.actionName(type);
                DebugLog.logWarningSecondary(StringDecoder.decode(""),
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
                        EventManager.this.dispatchNext(type, list, index, new AdLoadListener() {
                            @Override
                            public void onAdSkipped(AdProvider adapter) {

                                EventManager.this.dispatchNext(type, list, index, this);
                            }

                            @Override
                            public void onAdLoaded(AdProvider adapter, AdUnit item) {
                                EventManager.EntryListener l = EventManager.this.entryListeners.get(type);
                                if (l != null) {
                                    l.onEntryLoaded(item);
                                }
                            }

                            @Override
                            public void onAdFailed(AdProvider adapter, AdUnit ad, String message) {
                                EventManager.this.dispatchNext(type, list, index, this);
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

        if (helper.isCached(entry)) {
            helper.addListener(entry, type, c);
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
        helper.addListener(entry, type, c);
        helper.loadAd(adapter);
    }

    public AdUnit getFirstEvent(int type) {
        AdUnit result = null;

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

        result = items.get(0);
        return result;
    }

    public void setEntryListener(int type, EntryListener e) {
        entryListeners.put(type, e);
    }

    public void removeEntryListener(int id) {
        entryListeners.remove(id);
    }

    public void setStartListener(int type, StartListener l) {
        EventManager.startListeners.put(type, l);
    }

    public void removeStartListener(int id) {
        EventManager.startListeners.remove(id);
    }

    public void setFinishListener(int type, FinishListener l) {
        EventManager.finishListeners.put(type, l);
    }

    public void removeFinishListener(int id) {
        EventManager.finishListeners.remove(id);
    }

    public void setEndListener(int type, EndListener e) {
        EventManager.endListeners.put(type, e);
    }

    public void removeEndListener(int id) {
        EventManager.endListeners.remove(id);
    }

    public interface EntryListener {
        void onEntryLoaded(AdUnit event);
    }

    public interface StartListener {
        void onStarted();
    }


    public interface EndListener {
        void onEnded();
    }

    public interface FinishListener {
        void onFinished();
    }
}
