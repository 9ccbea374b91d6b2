// Stand-in for Facebook Audience Network's com.facebook.ads.Ad: marker interface for all ad objects.
package com.facebook.ads;

public interface Ad {
}
