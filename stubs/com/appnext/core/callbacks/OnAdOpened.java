// Stand-in for Appnext's com.appnext.core.callbacks.OnAdOpened: callback for an ad being opened.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
