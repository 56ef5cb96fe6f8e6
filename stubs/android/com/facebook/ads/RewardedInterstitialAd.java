// Stand-in for Audience Network's com.facebook.ads.RewardedInterstitialAd, which the served
// audience-network-sdk 5.8.0 lacks (the registry serves no later version). No ad network can be
// reached here: loadAd reports NO_FILL to the listener given through buildLoadAdConfig(), later,
// on the main thread, so the app takes its own no-ad path.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedInterstitialAd {
    private RewardedInterstitialAdListener listener;

    public RewardedInterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(null, AdError.NO_FILL);
        });
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public boolean show() {
        return false;
    }

    public class LoadConfigBuilder {
        private RewardedInterstitialAdListener adListener;

        public LoadConfigBuilder withAdListener(RewardedInterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Ad.LoadAdConfig build() {
            listener = adListener;
            return new Ad.LoadAdConfig() {
            };
        }
    }
}
