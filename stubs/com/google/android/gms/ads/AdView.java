// Stand-in for Google AdMob's com.google.android.gms.ads.AdView: no ad server; a load answers with a plain placeholder view.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
