/*
 * Fills an Appnext native ad into a layout that createView inflates, and bindView later uses the
 * cached fields, so createView must run first. The unit's layout type picks between a layout with
 * an image and one without, and both are searched with the same ids. bindView fills the texts,
 * icon and media, registers the install button and media view as click targets, and reports the
 * showing once.
 */
package com.obnolix.ads.renderer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.f.startup.SpecialTypeSet;
import com.obnolix.util.R;

import java.util.ArrayList;

public class AppnextNativeRenderer extends AdRenderer {

    View rootView;
    FrameLayout adContainer;
    private NativeAdView nativeAdView;
    private ImageView iconView;
    private TextView titleView;
    private TextView ratingView;
    private TextView descriptionView;
    private MediaView mediaView;
    private ProgressBar progressBar;
    private Button installButton;
    private ArrayList<View> clickableViews;

    public AppnextNativeRenderer(AdUnit adUnit, Context context) {
        super(adUnit, context);
    }

    @Override
    public View createView(ViewGroup container) {
        // When the container's context is an Activity it replaces the stored context, so the ad
        // views are inflated with the activity's context. Because getContext is called on
        // container directly, a container is required here.
        Context activity = container.getContext();
        if (activity != null && activity instanceof Activity)
            context = activity;

        rootView = LayoutInflater.from(context).inflate(R.layout.ad_layout, container, false);
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.ad_container);

        // With attachToRoot set to true, inflate returns the root passed in, so adContainer ends
        // up as the ad_container frame itself, now holding the chosen layout. The findViewById
        // calls below still reach the inner views.
        if (SpecialTypeSet.isSpecialType(unit.getLayoutType()))
            adContainer = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.ad_appnext_native_no_image, frameLayout, true);
        else
            adContainer = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.ad_appnext_native, frameLayout, true);


        nativeAdView = (NativeAdView) adContainer.findViewById(R.id.na_view);
        iconView = (ImageView) adContainer.findViewById(R.id.na_icon);
        titleView = (TextView) adContainer.findViewById(R.id.na_title);
        mediaView = (MediaView) adContainer.findViewById(R.id.na_media);
        progressBar = (ProgressBar) adContainer.findViewById(R.id.progressBar);
        installButton = (Button) adContainer.findViewById(R.id.install);
        ratingView = (TextView) adContainer.findViewById(R.id.rating);
        descriptionView = (TextView) adContainer.findViewById(R.id.description);

        // Only these two views are passed to registerClickableViews in bindView.
        clickableViews = new ArrayList<>();
        clickableViews.add(installButton);
        clickableViews.add(mediaView);

        return rootView;
    }

    @Override
    public View bindView(Object nativeAd) {
        final NativeAd ad = (NativeAd) nativeAd;

        // The install button's tag marks the view as bound. A second ad is ignored, and
        // onAdShown is not reported again.
        if (installButton.getTag() != null) {
            return rootView;
        }
        installButton.setTag(nativeAd);

        progressBar.setVisibility(View.GONE);
        ad.downloadAndDisplayImage(iconView, ad.getIconURL());
        titleView.setText(ad.getAdTitle());
        ad.setMediaView(mediaView);
        ratingView.setText(ad.getStoreRating());
        descriptionView.setText(ad.getAdDescription());

        ad.registerClickableViews(clickableViews);
        ad.setNativeAdView(nativeAdView);

        AdManager.onAdShown(unit);
        return rootView;
    }
}
