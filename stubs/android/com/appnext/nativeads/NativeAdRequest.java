// Stand-in for the Appnext ad SDK's native ad request (com.appnext.nativeads.NativeAdRequest).
package com.appnext.nativeads;

public class NativeAdRequest {
    public enum CachingPolicy { STATIC_ONLY }

    public enum CreativeType { ALL }

    public enum VideoLength { SHORT }

    public enum VideoQuality { LOW }

    /**
     * Ignores its argument and just returns this; the SDK's request keeps the setting.
     */
    public NativeAdRequest setCachingPolicy(CachingPolicy policy) {
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType type) {
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength length) {
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality quality) {
        return this;
    }
}
