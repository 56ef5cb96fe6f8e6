// Stand-in for the Appnext ad SDK's suggested-apps callbacks
// (com.appnext.nativeads.designed_native_ads.interfaces.AppnextDesignedNativeAdViewCallbacks).
package com.appnext.nativeads.designed_native_ads.interfaces;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.designed_native_ads.AppnextDesignedNativeAdData;

public interface AppnextDesignedNativeAdViewCallbacks {
    void onAppnextAdsLoadedSuccessfully();

    void onAppnextAdsError(AppnextError error);

    void onAdClicked(AppnextDesignedNativeAdData data);
}
