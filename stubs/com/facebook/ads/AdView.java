// Stand-in for Facebook Audience Network's com.facebook.ads.AdView: no ad server; a load answers with a plain placeholder view.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize == null ? AdSize.BANNER_320_50 : adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No request is made: a placeholder with the placement id appears on the next looper turn and
     * the load always succeeds, unlike Audience Network, which fetches a banner.
     */
    public void loadAd() {
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                showPlaceholder();
                if (adListener != null) {
                    adListener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    private void showPlaceholder() {
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad: " + placementId);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(StubSupport.BANNER_COLOR);
        placeholder.setTextColor(StubSupport.TEXT_COLOR);
        placeholder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(AdView.this);
                }
            }
        });
        removeAllViews();
        addView(placeholder, new LayoutParams(Math.round(adSize.widthDp * density),
                Math.round(adSize.heightDp * density), Gravity.CENTER));
    }
}
