/*
 * Callback pair for a rewarded interstitial load: the loaded ad on success, the AdMob error on
 * failure.
 */
package app.com.brochill.ads.googleadmob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public interface RewardedAdsListener {
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd);

    public void onAdFailedToLoad(LoadAdError loadAdError);
}
