package com.obnolix.ads.cache;

import android.content.Context;
import android.util.SparseArray;

import com.obnolix.analytics.DebugLog;
import com.obnolix.analytics.EventReporter;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.z.appouters.StringDecoder;

import java.util.HashMap;

/**
 * Tracks providers that are loading, the time before a config may be loaded again,
 * and the listeners waiting for each config.
 */
public class AdCacheManager {

    private Context context;
    private HashMap<AdConfig, AdProvider> loading = new HashMap<AdConfig, AdProvider>();
    private HashMap<AdConfig, Long> expiries = new HashMap<AdConfig, Long>();
    private HashMap<AdConfig, SparseArray<AdLoadListener>> listeners =
            new HashMap<AdConfig, SparseArray<AdLoadListener>>();

    public boolean isLoading(AdConfig config) {
        return loading.containsKey(config);
    }

    public AdCacheManager(Context context) {
        this.context = context;
    }

    AdLoadListener callback = new AdLoadListener() {
        @Override
        public void onAdLoaded(AdProvider provider, AdUnit ad) {
            removeProvider(provider);
            ad.setLayoutType(provider.getIndex());

            AdManager.onAdLoaded(provider.getIndex(),
                    ad);

            SparseArray<AdLoadListener> providerListeners = listenersFor(provider);
            listeners.remove(provider.getConfig());
            for (int i = 0; i < providerListeners.size(); i++) {
                providerListeners.valueAt(i).onAdLoaded(provider, ad);
            }
        }

        @Override
        public void onAdFailed(AdProvider provider, AdUnit ad, String error) {
            removeProvider(provider);
            ad.setLayoutType(provider.getIndex());

            AdManager.onAdFailed(provider.getIndex(),
                    ad, error);

            SparseArray<AdLoadListener> providerListeners = listenersFor(provider);
            listeners.remove(provider.getConfig());
            for (int i = 0; i < providerListeners.size(); i++) {
                providerListeners.valueAt(i).onAdFailed(provider, ad, error);
            }
        }

        @Override
        public void onAdSkipped(AdProvider provider) {
            loading.remove(provider.getConfig());
            SparseArray<AdLoadListener> providerListeners = listenersFor(provider);
            listeners.remove(provider.getConfig());
            for (int i = 0; i < providerListeners.size(); i++) {
                providerListeners.valueAt(i).onAdSkipped(provider);
            }
        }

        private void removeProvider(AdProvider provider) {
            loading.remove(provider.getConfig());

            long timeout = provider.getTimeout();
            if (timeout != 0) {
                expiries.put(provider.getConfig(), timeout + System.currentTimeMillis());
            }
        }

        SparseArray<AdLoadListener> listenersFor(AdProvider provider) {
            SparseArray<AdLoadListener> providerListeners = listeners.get(provider.getConfig());
            if (providerListeners == null) {
                providerListeners = new SparseArray<AdLoadListener>();
                listeners.put(provider.getConfig(), providerListeners);
            }
            return providerListeners;
        }
    };

    void loadAd(AdProvider provider) {

        if (expiries.containsKey(provider.getConfig())) {
            if (System.currentTimeMillis() < expiries.get(provider.getConfig())) {
                DebugLog.logWarning(StringDecoder.decode(""), StringDecoder.decode("")
                        + EventReporter.actionName(provider.getIndex())
                        + StringDecoder.decode(""));
                callback.onAdSkipped(provider);
                return;
            }
            expiries.remove(provider.getConfig());
        }
        loading.put(provider.getConfig(), provider);

        provider.load(context, callback);
        String msg = provider.getClass().getSimpleName() + StringDecoder.decode("")
                + provider.getConfig().toString()
                + StringDecoder.decode("") + loading.containsKey(provider.getConfig());

        DebugLog.logInfo(StringDecoder.decode(""), msg);
    }

    void addListener(AdConfig config, int index, AdLoadListener listener) {
        SparseArray<AdLoadListener> providerListeners = listeners.get(config);
        if (providerListeners == null) {
            providerListeners = new SparseArray<AdLoadListener>();
            listeners.put(config, providerListeners);
        }
        providerListeners.put(index, listener);

    }
}
