// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api): the older native ad type,
// read like NativeAd. AdLoader never delivers one here.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

public abstract class UnifiedNativeAd extends NativeAd {
    public abstract VideoController getVideoController();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
