// Stand-in for MoPub's com.mopub.nativeads.MoPubNative: no ad server; a request answers with placeholder StaticNativeAd content.
package com.mopub.nativeads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Every request succeeds without a network call, with fixed texts and made-up urls; it fails only
 * when no registered renderer supports the ad, and a null listener gets nothing.
 */
public class MoPubNative {
    private final Context context;
    private final String adUnitId;
    private final MoPubNativeNetworkListener networkListener;
    private final List<MoPubAdRenderer> renderers = new ArrayList<MoPubAdRenderer>();

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener networkListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.networkListener = networkListener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        if (renderer != null) {
            renderers.add(renderer);
        }
    }

    public void makeRequest() {
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                StaticNativeAd ad = new StaticNativeAd();
                ad.setTitle("Sponsored");
                ad.setText("Ad: " + adUnitId);
                ad.setCallToAction("Install");
                ad.setMainImageUrl("mopub-native://" + adUnitId + "/main");
                ad.setIconImageUrl("mopub-native://" + adUnitId + "/icon");
                ad.setPrivacyInformationIcon("mopub-native://privacy/icon", "mopub-native://privacy");
                MoPubAdRenderer renderer = null;
                for (MoPubAdRenderer r : renderers) {
                    if (r.supports(ad)) {
                        renderer = r;
                        break;
                    }
                }
                if (networkListener == null) {
                    return;
                }
                if (renderer == null) {
                    networkListener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
                } else {
                    networkListener.onNativeLoad(new NativeAd(context, renderer, ad, adUnitId));
                }
            }
        });
    }
}
