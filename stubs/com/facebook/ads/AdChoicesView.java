// Stand-in for Facebook Audience Network's com.facebook.ads.AdChoicesView: a plain solid-colour icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class AdChoicesView extends ImageView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        // A plain colour square, not Audience Network's AdChoices icon.
        setImageDrawable(new ColorDrawable(StubSupport.IMAGE_COLOR));
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }
}
