/*
 * Prepares a Facebook native ad as a full-screen interstitial view for InterActivity. createView
 * hands this renderer and its context to InterActivity, inflates the match-parent interstitial
 * layout and caches its child views. bindView fills those views once per renderer, sizes the media
 * and picks the click targets. createContentView then logs an event and reports the showing to
 * AdManager, so the showing is counted only when createContentView is called, not at bind time.
 */
package com.obnolix.ads.renderer;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.ads.core.ViewAdRenderer;
import com.obnolix.ads.nativead.AdCooldown;
import com.obnolix.analytics.AppPrefs;
import com.obnolix.analytics.EventReporter;
import com.obnolix.util.R;
import com.obnolix.z.act.InterActivity;
import com.obnolix.z.reward.DensityUtils;

import java.util.ArrayList;

public class FacebookInterstitialRenderer extends ViewAdRenderer {

    View rootView;
    FrameLayout adContainer;
    private TextView subtitleView;
    ImageView iconView;
    TextView titleView;
    MediaView mediaView;
    Button ctaButton;
    FrameLayout imageLayout;
    AdChoicesView adChoicesView;

    public FacebookInterstitialRenderer(AdUnit adUnit, Context context) {
        super(adUnit, context);
    }

    @Override
    public View createView(ViewGroup container) {
        // A null container is allowed; in that case the context given to the constructor is kept
        // and inflate gets no parent.
        if (container != null) {
            Context activity = container.getContext();
            if (activity != null && activity instanceof Activity)
                context = container.getContext();
        }

        InterActivity.setRenderer(this);
        InterActivity.setContext(context);

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_match_interstitial, container, false);
        // The params are replaced right after inflating so the root fills its parent in both
        // directions.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.ad_container);
        // With attachToRoot set to true, inflate returns frameLayout itself, so adContainer is the
        // ad_container frame holding the Facebook layout.
        adContainer = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.facebook_intersitial_ads, frameLayout, true);

        iconView = (ImageView) adContainer.findViewById(R.id.nativeAdIcon);
        titleView = (TextView) adContainer.findViewById(R.id.nativeAdTitle);
        subtitleView = (TextView) adContainer.findViewById(R.id.nativeAdSubTitle);
        mediaView = (MediaView) adContainer.findViewById(R.id.nativeAdMedia);
        ctaButton = (Button) adContainer.findViewById(R.id.nativeAdCallToAction);
        imageLayout = (FrameLayout) adContainer.findViewById(R.id.layout_fb_image);

        return rootView;
    }

    @Override
    public View bindView(Object nativeAd) {
        final NativeAd ad = (NativeAd) nativeAd;

        // The button's tag marks the renderer as bound. A later call returns the same view without
        // rebinding or registering the new ad.
        if (ctaButton.getTag() != null) {
            return rootView;
        }
        ctaButton.setTag(nativeAd);

        // Setting the Text.
        ctaButton.setText(ad.getAdCallToAction());
        ctaButton.setVisibility(View.VISIBLE);
        titleView.setText(ad.getAdTitle());
        subtitleView.setText(ad.getAdSubtitle());

        // Downloading and setting the ad icon.
        NativeAd.Image adIcon = ad.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, iconView);

        //设置图片展示的大小
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        // The media view spans the full screen width at a third of the screen height, and the ad's
        // own image ratio is not used. For example, a 1080x1920 screen gives 1080x640 pixels.
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels / 3;
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        // Wire up the View with the native ad.
        mediaView.setNativeAd(ad);

        // Add the AdChoices icon
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(context, ad, true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(context, 24), DensityUtils.dpToPx(context, 24));
            params.gravity = Gravity.START | Gravity.BOTTOM;
            adContainer.addView(adChoicesView, params);
        }

        // The value AppPrefs.getIndexedInt returns for the unit's layout type selects the click
        // area. A value of 2 makes the button and media clickable, 3 makes only the button
        // clickable, and 1 or any other value registers the whole container.
        int clickType = AppPrefs.getIndexedInt(context, unit.getLayoutType());
        ArrayList<View> clickableViews=new ArrayList<>();
        if (clickType == 1) {
            ad.registerViewForInteraction(adContainer);
        } else if (clickType == 2) {
            clickableViews.add(ctaButton);
            clickableViews.add(mediaView);
            ad.registerViewForInteraction(adContainer, clickableViews);
        } else if (clickType == 3) {
            clickableViews.add(ctaButton);
            ad.registerViewForInteraction(adContainer, clickableViews);
        } else {
            ad.registerViewForInteraction(adContainer);
        }

        return rootView;
    }

    @Override
    public View createContentView() {
        // The event flag is true when the unit is not unset.
        EventReporter.logEventFlag(AdCooldown.facebookAdKey, !unit.isUnset());
        AdManager.onAdShown(unit);
        return rootView;
    }
}
