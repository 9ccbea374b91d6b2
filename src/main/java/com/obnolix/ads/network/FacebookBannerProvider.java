package com.obnolix.ads.network;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.provider.FacebookBannerUnit;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.analytics.AppPrefs;
import com.obnolix.f.startup.SdkInitializer;
import com.obnolix.util.StringUtils;
import com.obnolix.z.appouters.StringDecoder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FacebookBannerProvider extends AdProvider {
    public FacebookBannerProvider(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(final Context context, final AdLoadListener listener) {
        String pids = config.getPlacementId();
        if (AppPrefs.getIntLegacyZ(context) == 1 && StringUtils.isEmpty(pids)) {
            pids = "";
        }

        String pid = StringDecoder.decode("");
        if (!StringUtils.isEmpty(pids)) {
            String[] pidArr = pids.split(StringDecoder.decode(""));
            if (pidArr.length > 0) {
                pid = pidArr[0];
            }
        }
        final FacebookBannerUnit unit = new FacebookBannerUnit(config);
        // Only load when the first part of the placement id matches the configured id
        if (!SdkInitializer.deviceId.equals(pid)) {
            listener.onAdFailed(FacebookBannerProvider.this, unit, StringDecoder.decode(""));
            return;
        }
        final AdView adView = new AdView(SdkInitializer.appContext, pids, AdSize.BANNER_320_50);
        String legacyScore = "0" + StringDecoder.decode("") + SdkInitializer.appContext.getPackageName() + StringDecoder.decode("") + pid;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(""), legacyScore);
        MobclickAgent.onEvent(context, StringDecoder.decode(""), map);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                listener.onAdFailed(FacebookBannerProvider.this, unit, "" + error.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                unit.setData(ad);
                listener.onAdLoaded(FacebookBannerProvider.this, unit);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdManager.onAdClicked(unit);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }
}
