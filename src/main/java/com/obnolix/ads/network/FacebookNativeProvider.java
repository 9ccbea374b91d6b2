package com.obnolix.ads.network;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.provider.FacebookNativeUnit;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.nativead.AdCooldown;
import com.obnolix.analytics.AppPrefs;
import com.obnolix.analytics.EventReporter;
import com.obnolix.f.startup.SdkInitializer;
import com.obnolix.util.StringUtils;
import com.obnolix.z.appouters.StringDecoder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FacebookNativeProvider extends AdProvider {
    public FacebookNativeProvider(AdConfig config) {
        super(config);
    }

    @Override
    public long getTimeout() {
        return 15000;
    }

    @Override
    public void loadAd(final Context context, final AdLoadListener listener) {
        if (!AdCooldown.isCooldownExpired(context)) {
            listener.onAdSkipped(FacebookNativeProvider.this);
            return;
        }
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
        final FacebookNativeUnit unit = new FacebookNativeUnit(config);
        // Only load when the first part of the placement id matches the configured id
        if (!SdkInitializer.deviceId.equals(pid)) {
            listener.onAdFailed(FacebookNativeProvider.this, unit, StringDecoder.decode(""));
            return;
        }
        final NativeAd nativeAd = new NativeAd(SdkInitializer.appContext, pids);
        String legacyScore = "0" + StringDecoder.decode("") + SdkInitializer.appContext.getPackageName() + StringDecoder.decode("") + pid;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(""), legacyScore);
        MobclickAgent.onEvent(context, StringDecoder.decode(""), map);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                listener.onAdFailed(FacebookNativeProvider.this, unit, "" + error.getErrorCode());
                if (error.getErrorCode() == 1002) {
                    AdCooldown.markShown(context);
                }
                EventReporter.logEventValue(AdCooldown.errorKey, error.getErrorCode() + "");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                unit.setData(ad);
                listener.onAdLoaded(FacebookNativeProvider.this, unit);
                EventReporter.logEvent(AdCooldown.loadedKey);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdManager.onAdClicked(unit);
                EventReporter.logEvent(AdCooldown.clickKey);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }
}
