// Stand-in for Appnext's com.appnext.nativeads.NativeAdRequest: holds the requested creative options.
package com.appnext.nativeads;

public class NativeAdRequest {
    public enum CachingPolicy { STATIC_ONLY, ALL }

    public enum CreativeType { ALL, STATIC_ONLY, VIDEO_ONLY }

    public enum VideoLength { SHORT, LONG }

    public enum VideoQuality { LOW, HIGH }

    /**
     * These options are only stored, since NativeAd.loadAd in this stub ignores them, whereas
     * Appnext applies them to the fetched ad.
     */
    private CachingPolicy cachingPolicy = CachingPolicy.ALL;
    private CreativeType creativeType = CreativeType.ALL;
    private VideoLength videoLength = VideoLength.SHORT;
    private VideoQuality videoQuality = VideoQuality.LOW;

    public NativeAdRequest() {}

    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        this.cachingPolicy = cachingPolicy;
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        this.creativeType = creativeType;
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        this.videoLength = videoLength;
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }
}
