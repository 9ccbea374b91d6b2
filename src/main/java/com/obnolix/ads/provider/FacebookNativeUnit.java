package com.obnolix.ads.provider;

import android.content.Context;

import com.obnolix.analytics.AppPrefs;
import com.obnolix.f.startup.SdkInitializer;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.ads.renderer.FacebookInterstitialRenderer;
import com.obnolix.ads.renderer.FacebookNativeRenderer;

public class FacebookNativeUnit extends AdUnit {

    public FacebookNativeUnit(AdConfig config) {
        super(config);
    }

    @Override
    public boolean shouldRefresh() {
        boolean shouldRefresh = false;
        if (loadTime != 0) {
            int maxAge = AppPrefs.getAdMaxAge(SdkInitializer.appContext);
            shouldRefresh = System.currentTimeMillis() - loadTime > maxAge * 1000;
        }
        return shouldRefresh;
    }

    @Override
    public AdRenderer newRenderer(Context context) {
        return isInterstitialPlacement() ? new FacebookInterstitialRenderer(this, context) :
                new FacebookNativeRenderer(this, context);
    }

    private boolean isInterstitialPlacement() {
        return layoutType == 7
                || layoutType == 24
                || layoutType == 25
                || layoutType == 26
                || layoutType == 27
                || layoutType == 47;
    }
}
