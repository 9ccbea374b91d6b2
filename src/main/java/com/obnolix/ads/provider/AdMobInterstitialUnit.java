package com.obnolix.ads.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;

public class AdMobInterstitialUnit extends AdUnit {

    public AdMobInterstitialUnit(AdConfig config) {
        super(config);
    }

    @Override
    public AdRenderer newRenderer(Context context) {
        return new AdRenderer(this, context) {
            @Override
            public View createView(ViewGroup parent) {
                return null;
            }

            @Override
            public View bindView(Object data) {
                InterstitialAd ad = (InterstitialAd) data;
                ad.show();
                return null;
            }
        };
    }
}
