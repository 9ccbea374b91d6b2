// Stand-in for MoPub's com.mopub.nativeads.BaseNativeAd: common base of native ad data.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
