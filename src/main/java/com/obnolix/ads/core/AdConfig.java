package com.obnolix.ads.core;

import android.text.TextUtils;

import com.obnolix.z.appouters.StringDecoder;

public class AdConfig {
    String placementId;
    int adType;
    int subtype;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AdConfig && ((AdConfig) o).adType == adType && ((AdConfig) o).subtype == subtype) {
            return TextUtils.equals(((AdConfig) o).placementId, placementId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (placementId + StringDecoder.decode("") + adType + StringDecoder.decode("") + subtype).hashCode();
    }

    @Override
    public String toString() {
        return hashCode() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + adType
                + StringDecoder.decode("") + subtype + StringDecoder.decode("");
    }
}
