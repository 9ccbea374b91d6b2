package com.obnolix.ads.network;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.provider.AdMobNativeExpressUnit;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.z.reward.DensityUtils;

public class AdMobNativeExpressProvider extends AdProvider {
    public AdMobNativeExpressProvider(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(final Context context, final AdLoadListener listener) {
        final NativeExpressAdView nativeAdView = new NativeExpressAdView(context);
        String placementId = config.getPlacementId();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        int width = DensityUtils.pxToDp(context, outMetrics.widthPixels);
        int defaultWidth = 320;
        int defaultHeight = 250;
        // Clamp the ad size to 280..1200 wide and 250..1200 high
        width = width - 20;
        if (width < 280) {
            width = 280;
        } else if (width > defaultWidth * 3.75) {
            width = (int) (defaultWidth * 3.75);
        }
        int defaultAdHeight = width * 159 / defaultWidth - 20;
        if (defaultAdHeight < defaultHeight) {
            defaultAdHeight = defaultHeight;
        } else if (defaultAdHeight > defaultHeight * 4.8) {
            defaultAdHeight = (int) (defaultHeight * 4.8);
        }
        AdSize adSize = new AdSize(width, defaultAdHeight);
        AdRequest request = new AdRequest.Builder().build();
        nativeAdView.setAdUnitId(placementId);
        nativeAdView.setAdSize(adSize);
        final AdMobNativeExpressUnit unit = new AdMobNativeExpressUnit(config);
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdManager.onAdClosed(unit);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                listener.onAdFailed(AdMobNativeExpressProvider.this, unit, "" + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AdManager.onAdClicked(unit);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                unit.setData(nativeAdView);
                listener.onAdLoaded(AdMobNativeExpressProvider.this, unit);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        nativeAdView.loadAd(request);
    }
}
