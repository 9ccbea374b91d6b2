package com.obnolix.ads.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;
import com.obnolix.analytics.AppPrefs;
import com.obnolix.f.startup.SdkInitializer;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdRenderer;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.z.appouters.StringDecoder;
import com.obnolix.util.AnalyticsSession;
import com.obnolix.util.AnalyticsUtils;

import java.util.HashMap;

public class FacebookInterstitialUnit extends AdUnit {

    public boolean getShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    private boolean shown = false;

    public FacebookInterstitialUnit(AdConfig config) {
        super(config);
    }

    @Override
    public boolean shouldRefresh() {
        boolean shouldRefresh = false;
        if (loadTime != 0) {
            int maxAge = AppPrefs.getAdMaxAge(SdkInitializer.appContext);
            shouldRefresh = System.currentTimeMillis() - loadTime > maxAge * 1000;
        }
        return shouldRefresh;
    }

    @Override
    public AdRenderer newRenderer(final Context context) {
        return new AdRenderer(this, context) {
            @Override
            public View createView(ViewGroup parent) {
                return null;
            }

            @Override
            public View bindView(Object data) {
                InterstitialAd ad = (InterstitialAd) data;
                boolean shown = ad.show();
                if (shown) {
                    scheduleEventReport(context);
                }

                return null;
            }
        };
    }

    // Reports an event if the flag is still unset after the configured delay in seconds.
    private void scheduleEventReport(Context context) {

        if (getShown()) {
            return;
        }
        int delay = AppPrefs.getShowReportDelay(context);
        if (delay > 0) {
            Handler delayedHandler = new Handler(Looper.getMainLooper());
            delayedHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getShown()) {
                        return;
                    } else {
                        AnalyticsSession.prepare();
                        HashMap<String, String> eventProps = new HashMap<>();
                        eventProps.put(StringDecoder.decode(""), String.valueOf(layoutType));
                        AnalyticsUtils.trackEventWithLocation(StringDecoder.decode(""), eventProps);
                    }

                }
            }, delay * 1000);
        }
    }
}
