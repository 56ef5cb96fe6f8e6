// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api): banner and native-loader
// events; every method is a no-op for the app to override. The older integer-code failure is
// reached through the LoadAdError one, so listeners that only override it still see the failure.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
