package com.obnolix.ads.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubInterstitial;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;

public class MoPubInterstitialUnit extends AdUnit {

    public MoPubInterstitialUnit(AdConfig config) {
        super(config);
    }

    @Override
    protected AdRenderer newRenderer(Context context) {
        return new AdRenderer(this, context) {

            @Override
            public View createView(ViewGroup parent) {
                return null;
            }

            @Override
            public View bindView(Object data) {
                MoPubInterstitial interstitial = (MoPubInterstitial) data;
                interstitial.show();
                return null;
            }
        };
    }
}
