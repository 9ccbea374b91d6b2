// Stand-in for Appnext's com.appnext.core.callbacks.OnAdClosed: callback for an ad being closed.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
