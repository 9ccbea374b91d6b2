package com.obnolix.ads.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;
import com.obnolix.analytics.AppPrefs;
import com.obnolix.f.startup.SdkInitializer;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.util.R;

public class FacebookBannerUnit extends AdUnit {

    public FacebookBannerUnit(AdConfig config) {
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
    protected AdRenderer newRenderer(Context context) {
        return new AdRenderer(this, context) {

            View bannerView;
            FrameLayout bannerContainer;

            @Override
            public View createView(ViewGroup parent) {
                bannerView = LayoutInflater.from(context).inflate(R.layout.ad_layout, parent, false);
                bannerContainer = (FrameLayout) bannerView.findViewById(R.id.ad_container);

                return bannerView;
            }

            @Override
            public View bindView(Object data) {

                AdView adView = (AdView) data;

                ViewParent oldParent = adView.getParent();
                if (oldParent != null) {
                    FrameLayout oldAdContainer = (FrameLayout) oldParent;
                    oldAdContainer.removeAllViews();
                }

                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);
                AdManager.onAdShown(unit);

                return bannerView;
            }
        };
    }
}
