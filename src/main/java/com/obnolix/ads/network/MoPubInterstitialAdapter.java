package com.obnolix.ads.network;

import android.content.Context;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.obnolix.ads.cache.EventManager;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.provider.MoPubInterstitialProvider;

public class MoPubInterstitialAdapter extends AdProvider {
    public MoPubInterstitialAdapter(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(Context context, final AdLoadListener listener) {
        final MoPubInterstitial interstitial = new MoPubInterstitial(context, config.getPlacementId());
        final MoPubInterstitialProvider provider = new MoPubInterstitialProvider(config);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial ad) {
                provider.setData(interstitial);
                listener.onAdLoaded(MoPubInterstitialAdapter.this, provider);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                listener.onAdFailed(MoPubInterstitialAdapter.this, provider, "" + errorCode);
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial ad) {
                EventManager.onEventClosed(provider);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial ad) {
                EventManager.onEventOpened(provider);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial ad) {
                EventManager.onEventDismissed(provider);
            }
        });
        interstitial.load();
    }
}
