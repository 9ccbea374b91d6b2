// Stand-in for Appnext's com.appnext.nativeads.NativeAdListener: empty callbacks for callers to override.
package com.appnext.nativeads;

import com.appnext.core.AppnextError;

public abstract class NativeAdListener {
    public void onAdLoaded(NativeAd nativeAd) {}

    public void adImpression(NativeAd nativeAd) {}

    public void onAdClicked(NativeAd nativeAd) {}

    public void onError(NativeAd nativeAd, AppnextError error) {}
}
