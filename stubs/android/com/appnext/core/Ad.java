// Part of the Appnext ad SDK stand-in: the base of its full-screen ads (Interstitial, RewardedVideo,
// FullScreenVideo). loadAd reports NO_ADS to the error callback (on the main thread); showAd reports no ad ready.
package com.appnext.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Ad {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private AdCallbacks.OnAdError onAdError;

    protected Ad(Context context, String placementId) {
    }

    public void setOnAdLoadedCallback(AdCallbacks.OnAdLoaded callback) {
    }

    public void setOnAdOpenedCallback(AdCallbacks.OnAdOpened callback) {
    }

    public void setOnAdClosedCallback(AdCallbacks.OnAdClosed callback) {
    }

    public void setOnAdClickedCallback(AdCallbacks.OnAdClicked callback) {
    }

    public void setOnAdErrorCallback(AdCallbacks.OnAdError callback) {
        onAdError = callback;
    }

    public void loadAd() {
        fail(AppnextError.NO_ADS);
    }

    public void showAd() {
        fail("Ad not ready");
    }

    private void fail(String message) {
        MAIN.post(() -> {
            if (onAdError != null) onAdError.adError(message);
        });
    }
}
