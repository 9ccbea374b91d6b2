package com.obnolix.ads.nativead;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    static final ViewHolder EMPTY = new ViewHolder();
    View rootView;
    TextView titleView;
    TextView textView;
    TextView ctaView;
    ImageView mainImageView;
    ImageView iconImageView;
    ImageView privacyIconView;


    private ViewHolder() {

    }

    static ViewHolder bind(View adView, ViewBinder viewBinder) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.rootView = adView;
        try {
            viewHolder.titleView = (TextView) adView.findViewById(viewBinder.titleId);
            viewHolder.textView = (TextView) adView.findViewById(viewBinder.textId);
            viewHolder.ctaView = (TextView) adView.findViewById(viewBinder.ctaId);
            viewHolder.mainImageView = (ImageView) adView.findViewById(viewBinder.mainImageId);
            viewHolder.iconImageView = (ImageView) adView.findViewById(viewBinder.iconImageId);
            viewHolder.privacyIconView = (ImageView) adView.findViewById(viewBinder.privacyIconId);

        } catch (final ClassCastException exception) {
            return EMPTY;
        }
        return viewHolder;
    }
}
