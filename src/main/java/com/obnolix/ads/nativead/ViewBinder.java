package com.obnolix.ads.nativead;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ViewBinder {


    final int layoutId;
    final int titleId;
    final int textId;
    final int ctaId;
    final int mainImageId;
    final int iconImageId;
    final int privacyIconId;
    final Map<String, Integer> extras;

    private ViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleIdValue;
        this.textId = builder.textIdValue;
        this.ctaId = builder.ctaIdValue;
        this.mainImageId = builder.mainImageIdValue;
        this.iconImageId = builder.iconImageIdValue;
        this.privacyIconId = builder.privacyIconIdValue;
        this.extras = builder.extrasMap;
    }

    public static final class Builder {
        private final int layoutId;
        private int titleIdValue;
        private int textIdValue;
        private int ctaIdValue;
        private int mainImageIdValue;
        private int iconImageIdValue;
        private int privacyIconIdValue;
        private Map<String, Integer> extrasMap = Collections.emptyMap();

        /**
         * @param layoutId The layout to be used to render a {@link com.mopub.nativeads.StaticNativeAd}
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
            this.extrasMap = new HashMap<>();
        }

        /**
         * @param titleId The {@link android.widget.TextView} Id to be used to show the title.
         */
        public final Builder titleId(int titleId) {
            this.titleIdValue = titleId;
            return this;
        }

        /**
         * @param textId The {@link android.widget.TextView} Id to be used to show the text.
         */
        public final Builder textId(int textId) {
            this.textIdValue = textId;
            return this;
        }

        /**
         * @param ctaId The {@link android.widget.TextView} Id to be used to show the
         *              call to action.
         */
        public final Builder ctaId(int ctaId) {
            this.ctaIdValue = ctaId;
            return this;
        }

        /**
         * @param mainImageId The {@link android.widget.ImageView} Id to be used to show the
         *                    main image.
         */
        public final Builder mainImageId(int mainImageId) {
            this.mainImageIdValue = mainImageId;
            return this;
        }

        /**
         * @param iconImageId The {@link android.widget.ImageView} Id to be used to show the icon.
         */
        public final Builder iconImageId(int iconImageId) {
            this.iconImageIdValue = iconImageId;
            return this;
        }

        /**
         * @param privacyIconId The {@link android.widget.ImageView} Id to be used to show the
         *                      privacy information icon.
         */
        public final Builder privacyIconId(int privacyIconId) {
            this.privacyIconIdValue = privacyIconId;
            return this;
        }

        public final ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
