// Stand-in for Appnext's com.appnext.core.callbacks.OnAdError: callback for an ad error.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
