// Stand-in for Google AdMob's com.google.android.gms.ads.AdRequest: an empty request token.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {}

    public static class Builder {
        public Builder() {}

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
