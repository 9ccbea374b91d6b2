package com.obnolix.ads.network;

import android.content.Context;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.nativead.NativeAdRenderer;
import com.obnolix.ads.provider.OtherAdProvider;

public class MoPubNativeAdapter extends AdProvider {
    public MoPubNativeAdapter(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(Context context, final AdLoadListener listener) {
        final OtherAdProvider provider = new OtherAdProvider(config);
        MoPubNative moPubNative = new MoPubNative(context, config.getPlacementId(), new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                provider.setData(nativeAd);
                listener.onAdLoaded(MoPubNativeAdapter.this, provider);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                listener.onAdFailed(MoPubNativeAdapter.this, provider, "" + errorCode);
            }
        });
        // The view binder is handed to the renderer when the ad is shown (MoPubNativeRenderer)
        moPubNative.registerAdRenderer(new NativeAdRenderer());
        moPubNative.makeRequest();
    }
}
