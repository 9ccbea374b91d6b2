// Stand-in for MoPub's com.mopub.mobileads.MoPubErrorCode: ad failure reasons.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_FAILURE,
    UNSPECIFIED
}
