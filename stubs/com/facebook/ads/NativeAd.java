// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd: no ad server; a load reports loaded with plain placeholder content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Unlike the library, no request is made: each load reports onAdLoaded on the next main-loop turn
 * and never onError, and texts and image urls are fixed or built from the placement id.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdTitle() {
        return "Sponsored";
    }

    public String getAdSubtitle() {
        return "Ad";
    }

    public String getAdBody() {
        return "Ad: " + placementId;
    }

    public Image getAdIcon() {
        return new Image("fb-native://" + placementId + "/icon", 128, 128);
    }

    public Image getAdCoverImage() {
        return new Image("fb-native://" + placementId + "/cover", 1200, 628);
    }

    /**
     * Nothing is downloaded; a non-null image only fills the view with a plain colour.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        StubSupport.showImage(view, image == null ? null : image.getUrl());
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, null);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        };
        if (clickableViews == null) {
            if (view != null) {
                view.setOnClickListener(click);
            }
            return;
        }
        for (View v : clickableViews) {
            if (v != null) {
                v.setOnClickListener(click);
            }
        }
    }

    public static class Image {
        private final String url;
        private final int width;
        private final int height;

        Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
