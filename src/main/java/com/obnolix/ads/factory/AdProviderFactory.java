package com.obnolix.ads.factory;

import com.google.android.gms.ads.AdSize;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.network.AdMobBannerProvider;
import com.obnolix.ads.network.AdMobInterstitialProvider;
import com.obnolix.ads.network.AdMobNativeExpressProvider;
import com.obnolix.ads.network.AppnextInterstitialProvider;
import com.obnolix.ads.network.AppnextNativeProvider;
import com.obnolix.ads.network.FacebookBannerProvider;
import com.obnolix.ads.network.FacebookInterstitialProvider;
import com.obnolix.ads.network.FacebookNativeProvider;
import com.obnolix.ads.network.MoPubInterstitialProvider;
import com.obnolix.ads.network.MoPubNativeProvider;

public class AdProviderFactory {

    public static AdProvider createProvider(AdConfig config) {
        switch (config.getSubtype()) {
            case 1:
                return createBannerProvider(config);
            case 2:
                return createSizedBannerProvider(config);
            case 3:
                return createNativeProvider(config);
            case 4:
                return createInterstitialProvider(config);
            default:
                return null;
        }
    }

    private static AdProvider createNativeProvider(AdConfig config) {
        switch (config.getAdType()) {
            case 2:
            case 8:
            case 12:
                return new FacebookNativeProvider(config);
            case 3:
            case 9:
                return new AdMobNativeExpressProvider(config);
            case 14:
                return new MoPubNativeProvider(config);
            case 15:
                return new AppnextNativeProvider(config);
            default:
                return null;
        }
    }

    private static AdProvider createInterstitialProvider(AdConfig config) {
        switch (config.getAdType()) {
            case 2:
            case 8:
            case 12:
                return new FacebookInterstitialProvider(config);
            case 3:
            case 9:
            case 11:
                return new AdMobInterstitialProvider(config);
            case 14:
                return new MoPubInterstitialProvider(config);
            case 15:
                return new AppnextInterstitialProvider(config);
            default:
                return null;
        }
    }

    private static AdProvider createSizedBannerProvider(AdConfig config) {
        switch (config.getAdType()) {
            case 11:
            case 13:
                return new AdMobBannerProvider(config, AdSize.BANNER);
            default:
                return null;
        }
    }

    private static AdProvider createBannerProvider(AdConfig config) {
        switch (config.getAdType()) {
            case 2:
            case 8:
            case 12:
                return new FacebookBannerProvider(config);
            case 3:
            case 9:
            case 11:
            case 13:
                return new AdMobBannerProvider(config);
            default:
                return null;
        }
    }
}
