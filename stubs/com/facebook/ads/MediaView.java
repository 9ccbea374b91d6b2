// Stand-in for Facebook Audience Network's com.facebook.ads.MediaView: no media download; shows a plain solid-colour placeholder.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd != null) {
            setBackgroundColor(StubSupport.IMAGE_COLOR);
        }
    }
}
