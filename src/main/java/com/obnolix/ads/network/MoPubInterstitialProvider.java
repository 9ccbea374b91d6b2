/*
 * Loads a MoPub interstitial for the configured placement and reports the outcome to the caller's
 * listener. The loaded ad is wrapped in a unit, and that same unit is passed to AdManager for
 * later shown, clicked and dismissed events.
 */
package com.obnolix.ads.network;

import android.content.Context;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.provider.MoPubInterstitialUnit;

public class MoPubInterstitialProvider extends AdProvider {
    public MoPubInterstitialProvider(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(Context context, final AdLoadListener listener) {
        // Each call builds its own interstitial and unit, so separate loads share no state.
        final MoPubInterstitial interstitial = new MoPubInterstitial(context, config.getPlacementId());
        final MoPubInterstitialUnit unit = new MoPubInterstitialUnit(config);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial ad) {
                // The unit gets its interstitial before the listener is told, so a receiver of
                // onAdLoaded sees a filled unit.
                unit.setData(interstitial);
                listener.onAdLoaded(MoPubInterstitialProvider.this, unit);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                // On failure the unit holds no data; string concatenation turns a null code into
                // "null".
                listener.onAdFailed(MoPubInterstitialProvider.this, unit, "" + errorCode);
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial ad) {
                // The same unit object links this event to the load that created it.
                AdManager.onAdShown(unit);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial ad) {
                AdManager.onAdClicked(unit);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial ad) {
                AdManager.onAdClosed(unit);
            }
        });
        interstitial.load();
    }
}
