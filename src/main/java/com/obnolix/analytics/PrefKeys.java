package com.obnolix.analytics;

public class PrefKeys {
    // Event reported when every config of a placement was tried and none is left
    public static final String fallbackKey = "ad_list_exhausted";
}
