package com.obnolix.ads.network;

import android.content.Context;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.nativead.NativeAdRenderer;
import com.obnolix.ads.provider.MoPubNativeUnit;

public class MoPubNativeProvider extends AdProvider {
    public MoPubNativeProvider(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(Context context, final AdLoadListener listener) {
        final MoPubNativeUnit unit = new MoPubNativeUnit(config);
        MoPubNative moPubNative = new MoPubNative(context, config.getPlacementId(), new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                unit.setData(nativeAd);
                listener.onAdLoaded(MoPubNativeProvider.this, unit);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                listener.onAdFailed(MoPubNativeProvider.this, unit, "" + errorCode);
            }
        });
        // The view binder is handed to the renderer when the ad is shown (MoPubNativeRenderer)
        moPubNative.registerAdRenderer(new NativeAdRenderer());
        moPubNative.makeRequest();
    }
}
