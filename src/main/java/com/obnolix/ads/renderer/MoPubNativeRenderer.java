/*
 * Shows a MoPub native ad inside the shared ad_layout frame. createView inflates the frame.
 * bindView attaches a click listener and gives the ad's renderer a ViewBinder when it is a
 * NativeAdRenderer. It then builds, prepares and renders the ad view and swaps it into the
 * container before reporting the showing. The ViewBinder is built once per renderer and reused.
 */
package com.obnolix.ads.renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.ads.nativead.NativeAdRenderer;
import com.obnolix.ads.nativead.ViewBinder;
import com.obnolix.f.startup.SpecialTypeSet;
import com.obnolix.util.R;

public class MoPubNativeRenderer extends AdRenderer {

    private View rootView;
    private FrameLayout adContainer;
    private ViewBinder viewBinder;

    public MoPubNativeRenderer(AdUnit adUnit, Context context){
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
        NativeAd ad = (NativeAd) nativeAd;

        // Clicks are forwarded to AdManager. The impression callback is left empty, and the
        // showing is reported by onAdShown below instead.
        ad.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
                AdManager.onAdClicked(unit);
            }
        });

        MoPubAdRenderer adRenderer = ad.getMoPubAdRenderer();
        if (adRenderer instanceof NativeAdRenderer) {
            ((NativeAdRenderer) adRenderer).setViewBinder(getViewBinder());
        }
        // createAdView, prepare and renderAdView run in that order on the same view before it is
        // placed. Any previous ad view is removed first, so the container holds only one.
        View adView = ad.createAdView(context, adContainer);
        ad.prepare(adView);
        ad.renderAdView(adView);
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdManager.onAdShown(unit);
        return rootView;
    }

    /**
     * The first call fixes the binder: its layout, with or without the big image, comes from the
     * layout type at that moment, and later calls return the cached binder. Both layouts map the
     * same view ids.
     */
    public ViewBinder getViewBinder(){
        if (viewBinder != null) {
            return viewBinder;
        }
        if (SpecialTypeSet.isSpecialType(unit.getLayoutType())) {
            viewBinder = new ViewBinder.Builder(R.layout.kuklu_native_ads_no_image)
                    .titleId(R.id.tv_ad_title)
                    .textId(R.id.tv_ad_desc)
                    .mainImageId(R.id.iv_big_image)
                    .iconImageId(R.id.iv_little_image)
                    .ctaId(R.id.btn_ad_download)
                    .build();
        } else {
            viewBinder = new ViewBinder.Builder(R.layout.kuklu_native_ads)
                    .titleId(R.id.tv_ad_title)
                    .textId(R.id.tv_ad_desc)
                    .mainImageId(R.id.iv_big_image)
                    .iconImageId(R.id.iv_little_image)
                    .ctaId(R.id.btn_ad_download)
                    .build();
        }
        return viewBinder;
    }
}
