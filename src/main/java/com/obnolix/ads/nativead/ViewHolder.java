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

    static ViewHolder bind(View adView, ViewBinder describer) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.rootView = adView;
        try {
            viewHolder.titleView = (TextView) adView.findViewById(describer.titleId);
            viewHolder.textView = (TextView) adView.findViewById(describer.textId);
            viewHolder.ctaView = (TextView) adView.findViewById(describer.ctaId);
            viewHolder.mainImageView = (ImageView) adView.findViewById(describer.mainImageId);
            viewHolder.iconImageView = (ImageView) adView.findViewById(describer.iconImageId);
            viewHolder.privacyIconView = (ImageView) adView.findViewById(describer.privacyIconId);

        } catch (final ClassCastException exception) {
            return EMPTY;
        }
        return viewHolder;
    }
}
