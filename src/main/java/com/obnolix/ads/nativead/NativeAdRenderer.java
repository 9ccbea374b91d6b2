package com.obnolix.ads.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.Preconditions;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.nativeads.NativeRendererHelper;
import com.mopub.nativeads.StaticNativeAd;

import java.util.WeakHashMap;

public class NativeAdRenderer implements MoPubAdRenderer {
    private WeakHashMap<View, ViewHolder> holders = new WeakHashMap<>();
    private ViewBinder viewBinder;

    @Override
    public View createAdView(Context context, final ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, BaseNativeAd ad) {
        bindAdView(view, (StaticNativeAd) ad);
    }

    public void bindAdView(View adView, StaticNativeAd ad) {
        ViewHolder viewHolder = holders.get(adView);
        if (viewHolder == null) {
            viewHolder = ViewHolder.bind(adView, viewBinder);
            holders.put(adView, viewHolder);
        }


        bindContent(viewHolder, ad);
        NativeRendererHelper.updateExtras(viewHolder.rootView, viewBinder.extras, ad.getExtras());


        setHolderVisibility(viewHolder, View.VISIBLE);
    }


    private void setHolderVisibility(final ViewHolder viewHolder, final int visibility) {
        if (viewHolder.rootView != null) {
            viewHolder.rootView.setVisibility(visibility);
        }
    }

    private void bindContent(final ViewHolder viewHolder, final StaticNativeAd ad) {
        NativeRendererHelper.addTextView(viewHolder.titleView, ad.getTitle());
        NativeRendererHelper.addTextView(viewHolder.textView, ad.getText());
        NativeRendererHelper.addTextView(viewHolder.ctaView, ad.getCallToAction());
        NativeImageHelper.loadImageView(ad.getMainImageUrl(), viewHolder.mainImageView);
        NativeImageHelper.loadImageView(ad.getIconImageUrl(), viewHolder.iconImageView);

        NativeRendererHelper.addPrivacyInformationIcon(viewHolder.privacyIconView,
                ad.getPrivacyInformationIconImageUrl(), ad.getPrivacyInformationIconClickThroughUrl());
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        return nativeAd instanceof StaticNativeAd;
    }

    public void setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
