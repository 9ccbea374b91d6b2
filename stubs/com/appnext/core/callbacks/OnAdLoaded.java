// Stand-in for Appnext's com.appnext.core.callbacks.OnAdLoaded: callback for an ad having loaded.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String placementId);
}
