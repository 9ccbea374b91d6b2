package com.obnolix.ads.network;

import android.content.Context;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.provider.AppnextNativeUnit;
import com.obnolix.ads.cache.AdManager;

public class AppnextNativeProvider extends AdProvider {
    public AppnextNativeProvider(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(Context context, final AdLoadListener listener) {
        String placementId = config.getPlacementId();
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setPrivacyPolicyColor(1);
        nativeAd.setPrivacyPolicyPosition(2);
        final AppnextNativeUnit unit = new AppnextNativeUnit(config);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                super.onAdLoaded(ad);
                unit.setData(ad);
                listener.onAdLoaded(AppnextNativeProvider.this, unit);
            }

            @Override
            public void adImpression(NativeAd ad) {
                super.adImpression(ad);
            }

            @Override
            public void onAdClicked(NativeAd ad) {
                super.onAdClicked(ad);
                AdManager.onAdClicked(unit);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError error) {
                super.onError(nativeAd, error);
                listener.onAdFailed(AppnextNativeProvider.this, unit, "" + error.getErrorMessage());
            }
        });
        NativeAdRequest request = new NativeAdRequest().setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW);
        nativeAd.loadAd(request);
    }
}
