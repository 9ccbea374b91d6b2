package com.obnolix.ads.network;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.provider.AdMobInterstitialUnit;
import com.obnolix.ads.cache.AdManager;

public class AdMobInterstitialProvider extends AdProvider {
    public AdMobInterstitialProvider(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(Context context, final AdLoadListener listener) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(config.getPlacementId());
        final AdMobInterstitialUnit unit = new AdMobInterstitialUnit(config);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                unit.setData(interstitialAd);
                listener.onAdLoaded(AdMobInterstitialProvider.this, unit);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdManager.onAdShown(unit);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AdManager.onAdClicked(unit);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                listener.onAdFailed(AdMobInterstitialProvider.this, unit, "" + i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdManager.onAdClosed(unit);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
