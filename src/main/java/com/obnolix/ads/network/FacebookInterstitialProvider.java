package com.obnolix.ads.network;

import android.content.Context;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.obnolix.ads.core.AdLoadListener;
import com.obnolix.ads.core.AdProvider;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.provider.FacebookInterstitialUnit;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.nativead.AdCooldown;
import com.obnolix.analytics.AppPrefs;
import com.obnolix.analytics.EventReporter;
import com.obnolix.f.startup.SdkInitializer;
import com.obnolix.util.StringUtils;
import com.obnolix.z.appouters.StringDecoder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FacebookInterstitialProvider extends AdProvider {
    public FacebookInterstitialProvider(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(final Context context, final AdLoadListener listener) {
        if (!AdCooldown.isCooldownExpired(context)) {
            listener.onAdSkipped(FacebookInterstitialProvider.this);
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
        final FacebookInterstitialUnit unit = new FacebookInterstitialUnit(config);
        // Only load when the first part of the placement id matches the configured id
        if (!SdkInitializer.deviceId.equals(pid)) {
            listener.onAdFailed(FacebookInterstitialProvider.this, unit, StringDecoder.decode(""));
            return;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(SdkInitializer.appContext, pids);
        String legacyScore = "0" + StringDecoder.decode("") + SdkInitializer.appContext.getPackageName() + StringDecoder.decode("") + pid;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(""), legacyScore);
        MobclickAgent.onEvent(context, StringDecoder.decode(""), map);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                EventReporter.logEventFlag(AdCooldown.displayKey, !unit.isUnset());
                AdManager.onAdShown(unit);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                unit.setShown(true);
                AdManager.onAdClosed(unit);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                unit.setShown(true);
                listener.onAdFailed(FacebookInterstitialProvider.this, unit, "" + error.getErrorCode());
                if (error.getErrorCode() == 1002) {
                    AdCooldown.markShown(context);
                }
                if (error.getErrorCode() == 1003) {
                    Toast.makeText(context, "1203", Toast.LENGTH_SHORT).show();
                }
                EventReporter.logEventValue(AdCooldown.errorKey, error.getErrorCode() + "");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                unit.setData(interstitialAd);
                listener.onAdLoaded(FacebookInterstitialProvider.this, unit);
                EventReporter.logEvent(AdCooldown.loadedKey);
            }

            @Override
            public void onAdClicked(Ad ad) {
                unit.setShown(true);
                AdManager.onAdClicked(unit);
                EventReporter.logEvent(AdCooldown.clickKey);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }
}
