// Stand-in for Google AdMob's com.google.android.gms.ads.NativeExpressAdView: no ad server; a load answers with a plain placeholder view.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
