package com.obnolix.ads.provider;

import android.content.Context;

import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.ads.renderer.AdMobNativeRenderer;

public class AdMobNativeExpressUnit extends AdUnit {

    public AdMobNativeExpressUnit(AdConfig config) {
        super(config);
    }

    @Override
    public AdRenderer newRenderer(Context context) {
        return new AdMobNativeRenderer(this, context);
    }
}
