/*
 * Shows an AdMob NativeExpressAdView inside the shared ad_layout frame. createView inflates the
 * frame and keeps its ad_container. bindView must come after it; it moves the ad view into that
 * container and reports the showing to AdManager.
 */
package com.obnolix.ads.renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NativeExpressAdView;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.util.R;

public class AdMobNativeRenderer extends AdRenderer{

    View rootView;
    FrameLayout adContainer;

    public AdMobNativeRenderer(AdUnit adUnit, Context context) {
        super(adUnit, context);
    }

    @Override
    public View createView(ViewGroup container) {
        rootView = LayoutInflater.from(context).inflate(R.layout.ad_layout, container, false);
        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_container);
        return rootView;
    }

    @Override
    public View bindView(Object nativeAd) {
        NativeExpressAdView adView = (NativeExpressAdView) nativeAd;
        // A view can have only one parent, so the ad view is detached from any earlier container
        // before it is added here.
        ViewParent parent = adView.getParent();
        if (parent !=  null) {
            ((FrameLayout) parent).removeAllViews();
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdManager.onAdShown(unit);
        return rootView;
    }
}
