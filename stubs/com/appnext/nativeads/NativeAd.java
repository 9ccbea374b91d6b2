// Stand-in for Appnext's com.appnext.nativeads.NativeAd: no ad server; a load reports loaded with plain placeholder content.
package com.appnext.nativeads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd {
    private static final int IMAGE_COLOR = 0xFF90CAF9;

    private final String placementId;
    private NativeAdListener adListener;
    private MediaView mediaView;
    private NativeAdView nativeAdView;
    private int privacyPolicyColor;
    private int privacyPolicyPosition;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setPrivacyPolicyColor(int color) {
        privacyPolicyColor = color;
    }

    public void setPrivacyPolicyPosition(int position) {
        privacyPolicyPosition = position;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request and always loads on the next looper turn, whereas Appnext fetches an ad
     * that matches the request.
     */
    public void loadAd(NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                showMedia();
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    /**
     * Paints a fixed colour instead of downloading the image at url.
     */
    public void downloadAndDisplayImage(ImageView view, String url) {
        if (view != null && url != null) {
            view.setImageDrawable(new ColorDrawable(IMAGE_COLOR));
        }
    }

    public String getIconURL() {
        return "appnext://" + placementId + "/icon";
    }

    /**
     * The title and rating are fixed here, while Appnext returns the loaded ad's values.
     */
    public String getAdTitle() {
        return "Sponsored";
    }

    public String getStoreRating() {
        return "4.5";
    }

    public String getAdDescription() {
        return "Ad: " + placementId;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
        showMedia();
    }

    public void registerClickableViews(List<View> views) {
        if (views == null) {
            return;
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        };
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(click);
            }
        }
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    private void showMedia() {
        if (loaded && mediaView != null) {
            mediaView.setBackgroundColor(IMAGE_COLOR);
        }
    }
}
