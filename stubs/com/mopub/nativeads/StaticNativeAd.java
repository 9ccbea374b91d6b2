// Stand-in for MoPub's com.mopub.nativeads.StaticNativeAd: plain holder of native ad texts and image urls.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

public class StaticNativeAd extends BaseNativeAd {
    private String title;
    private String text;
    private String callToAction;
    private String mainImageUrl;
    private String iconImageUrl;
    private String privacyInformationIconImageUrl;
    private String privacyInformationIconClickThroughUrl;
    /**
     * MoPubNative never fills this map, so updateExtras sets no text for its ads unless a caller
     * adds entries to the returned map.
     */
    private final Map<String, Object> extras = new HashMap<String, Object>();

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getPrivacyInformationIconImageUrl() {
        return privacyInformationIconImageUrl;
    }

    public String getPrivacyInformationIconClickThroughUrl() {
        return privacyInformationIconClickThroughUrl;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    void setPrivacyInformationIcon(String imageUrl, String clickThroughUrl) {
        privacyInformationIconImageUrl = imageUrl;
        privacyInformationIconClickThroughUrl = clickThroughUrl;
    }
}
