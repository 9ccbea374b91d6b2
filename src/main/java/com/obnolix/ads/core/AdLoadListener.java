package com.obnolix.ads.core;

public interface AdLoadListener {
    void onAdLoaded(AdProvider provider, AdUnit ad);

    void onAdFailed(AdProvider provider, AdUnit ad, String reason);

    void onAdSkipped(AdProvider provider);
}
