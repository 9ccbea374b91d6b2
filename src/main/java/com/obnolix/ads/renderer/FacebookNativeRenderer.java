/*
 * Fills a Facebook native ad into the shared ad_layout frame. createView picks a layout with or
 * without an image based on the unit's layout type and caches its child views. bindView needs
 * createView first; it fills the texts and icon, sizes the media view from the cover image, places
 * the AdChoices icon, registers click targets and reports the showing. Logging and AdManager
 * reporting happen at the end of bindView itself.
 */
package com.obnolix.ads.renderer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.ads.nativead.AdCooldown;
import com.obnolix.analytics.AppPrefs;
import com.obnolix.analytics.EventReporter;
import com.obnolix.f.startup.SpecialTypeSet;
import com.obnolix.util.R;
import com.obnolix.z.reward.DensityUtils;

import java.util.ArrayList;

public class FacebookNativeRenderer extends AdRenderer {

    View rootView;
    ViewGroup adContainer;
    ImageView iconView;
    TextView titleView;
    TextView bodyView;
    MediaView mediaView;
    Button ctaButton;
    FrameLayout imageLayout;
    AdChoicesView adChoicesView;

    public FacebookNativeRenderer(AdUnit adUnit, Context context) {
        super(adUnit, context);
    }

    @Override
    public View createView(ViewGroup container) {
        if (container != null) {
            Context activity = container.getContext();
            if (activity != null && activity instanceof Activity)
                context = activity;
        }

        rootView = LayoutInflater.from(context).inflate(R.layout.ad_layout, container, false);
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.ad_container);
        // With attachToRoot set to true, inflate returns frameLayout, so adContainer is the
        // ad_container frame holding the chosen layout.
        if (SpecialTypeSet.isSpecialType(unit.getLayoutType()))
            adContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.facebook_native_ads_no_image, frameLayout, true);
        else
            adContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.facebook_native_ads, frameLayout, true);

        iconView = (ImageView) adContainer.findViewById(R.id.nativeAdIcon);
        titleView = (TextView) adContainer.findViewById(R.id.nativeAdTitle);
        bodyView = (TextView) adContainer.findViewById(R.id.nativeAdBody);
        mediaView = (MediaView) adContainer.findViewById(R.id.nativeAdMedia);
        ctaButton = (Button) adContainer.findViewById(R.id.nativeAdCallToAction);
        imageLayout = (FrameLayout) adContainer.findViewById(R.id.layout_fb_image);

        return rootView;
    }

    @Override
    public View bindView(Object nativeAd) {
        final NativeAd ad = (NativeAd) nativeAd;

        // A tag on the call-to-action button means the views already hold an ad, so a second bind
        // returns early and nothing is reported again.
        if (ctaButton.getTag() != null) {
            return rootView;
        }
        ctaButton.setTag(nativeAd);

        // Setting the Text.
        ctaButton.setText(ad.getAdCallToAction());
        ctaButton.setVisibility(View.VISIBLE);
        titleView.setText(ad.getAdTitle());
        bodyView.setText(ad.getAdBody());
        // The body row is hidden when the ad has no body text, so an empty line takes no space.
        if (TextUtils.isEmpty(ad.getAdBody())) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
        }

        // Downloading and setting the ad icon.
        NativeAd.Image adIcon = ad.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, iconView);

        // Cover image dimensions.
        NativeAd.Image adCoverImage = ad.getAdCoverImage();

        int coverWidth = adCoverImage.getWidth();
        int coverHeight = adCoverImage.getHeight();
        //设置图片展示的大小
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        // The width is the screen width less 16dp. The height keeps the cover image's aspect ratio
        // but never exceeds a third of the screen height. For example, on a 1080x1920 screen where
        // 16dp is 48px, the width is 1032; a 1200x628 cover gives 1032 / 1200 * 628 = 540, which
        // is under the 640 cap, so the view is 1032x540.
        int width = displaymetrics.widthPixels - DensityUtils.dpToPx(context, 16);
        int height = (int) (((double) width) / coverWidth * coverHeight);
        height = Math.min(height, displaymetrics.heightPixels / 3);
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        // Wire up the View with the native ad.
        mediaView.setNativeAd(ad);

        // Add the AdChoices icon
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(context, ad, true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(context, 24), DensityUtils.dpToPx(context, 24));
            params.gravity = Gravity.END;
            // The AdChoices view is created once per renderer. For the no-image layout it sits at
            // the end of adContainer; otherwise it goes on the image frame.
            if (SpecialTypeSet.isSpecialType(unit.getLayoutType()))
                adContainer.addView(adChoicesView, params);
            else
                imageLayout.addView(adChoicesView, params);
        }

        // The value AppPrefs.getIndexedInt gives for the layout type selects the click targets. A
        // value of 2 registers the button and media, 3 registers only the button, and 1 or any
        // other value registers the whole container.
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

        EventReporter.logEventFlag(AdCooldown.facebookAdKey, !unit.isUnset());
        AdManager.onAdShown(unit);
        return rootView;
    }
}
