// Stand-in for Google Analytics' com.google.android.gms.analytics.HitBuilders: builds plain parameter maps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        public ScreenViewBuilder() {}

        public Map<String, String> build() {
            Map<String, String> map = new HashMap<String, String>();
            // The library keys the hit type as "&t".
            map.put("hitType", "screenview");
            return map;
        }
    }
}
