// Stand-in for the Appnext ad SDK's suggested-app data (com.appnext.nativeads.designed_native_ads.AppnextDesignedNativeAdData).
package com.appnext.nativeads.designed_native_ads;

public class AppnextDesignedNativeAdData {
    private final String adTitle;

    public AppnextDesignedNativeAdData(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdTitle() {
        return adTitle;
    }
}
