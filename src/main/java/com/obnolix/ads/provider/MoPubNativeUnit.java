package com.obnolix.ads.provider;

import android.content.Context;

import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.ads.renderer.MoPubNativeRenderer;

public class MoPubNativeUnit extends AdUnit {

    public MoPubNativeUnit(AdConfig config) {
        super(config);
    }

    @Override
    protected AdRenderer newRenderer(Context context) {
        return new MoPubNativeRenderer(this, context);
    }
}
