// Stand-in for Appnext's com.appnext.core.callbacks.OnAdClicked: callback for a click on an ad.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
