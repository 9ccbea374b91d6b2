package com.obnolix.ads.core;

import android.content.Context;

import com.obnolix.util.StringUtils;

public abstract class AdProvider {
    protected AdConfig config;
    protected int index;

    public AdProvider(AdConfig config) {
        this.config = config;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public AdConfig getConfig() {
        return config;
    }

    public boolean hasPlacementId() {
        return !StringUtils.isEmpty(config.getPlacementId());
    }

    public long getTimeout() {
        return 0;
    }

    public void load(Context context, AdLoadListener listener) {
        if (isEnabled()) {
            loadAd(context, listener);
        }
    }

    public boolean isEnabled() {
        return true;
    }

    public abstract void loadAd(Context context, AdLoadListener listener);
}
