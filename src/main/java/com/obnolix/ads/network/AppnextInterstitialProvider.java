package com.obnolix.ads.network;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.provider.AppnextInterstitialUnit;
import com.obnolix.ads.cache.AdManager;

public class AppnextInterstitialProvider extends AdProvider {
    public AppnextInterstitialProvider(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(Context context, final AdLoadListener listener) {
        String placementId = config.getPlacementId();
        final Interstitial ad = new Interstitial(context, placementId);
        final AppnextInterstitialUnit unit = new AppnextInterstitialUnit(config);
        ad.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                AdManager.onAdClicked(unit);
            }
        });
        ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                AdManager.onAdClosed(unit);
            }
        });
        ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                listener.onAdFailed(AppnextInterstitialProvider.this, unit, "" + s);
            }
        });
        ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                unit.setData(ad);
                listener.onAdLoaded(AppnextInterstitialProvider.this, unit);
            }
        });
        ad.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                AdManager.onAdShown(unit);
            }
        });
        ad.loadAd();
    }
}
