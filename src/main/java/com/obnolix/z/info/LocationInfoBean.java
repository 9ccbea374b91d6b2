package com.obnolix.z.info;

import android.content.Context;

import com.obnolix.util.DeviceUtils;

/**
 * The country that events carry.
 */
public class LocationInfoBean {
    private final Context context;

    public LocationInfoBean(Context context) {
        this.context = context;
    }

    public String getLocation() {
        return DeviceUtils.getCountryCode(context);
    }
}
