package com.obnolix.ads.network;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.provider.AdMobBannerUnit;
import com.obnolix.ads.cache.AdManager;

public class AdMobBannerProvider extends AdProvider {
    private AdSize adSize = null;

    public AdMobBannerProvider(AdConfig config) {
        super(config);
        adSize = AdSize.MEDIUM_RECTANGLE;
    }

    public AdMobBannerProvider(AdConfig config, AdSize adSize) {
        super(config);
        this.adSize = adSize;
    }

    @Override
    public void loadAd(Context context, final AdLoadListener listener) {
        final AdView adView = new AdView(context);
        adView.setAdUnitId(config.getPlacementId());
        adView.setAdSize(adSize);
        final AdMobBannerUnit unit = new AdMobBannerUnit(config);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdManager.onAdClosed(unit);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                listener.onAdFailed(AdMobBannerProvider.this, unit, "" + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AdManager.onAdClicked(unit);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                unit.setData(adView);
                listener.onAdLoaded(AdMobBannerProvider.this, unit);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
