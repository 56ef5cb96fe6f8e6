// Stand-in for Audience Network's RewardedInterstitialAdListener, missing from the served
// audience-network-sdk 5.8.0 (see RewardedInterstitialAd).
package com.facebook.ads;

public interface RewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
