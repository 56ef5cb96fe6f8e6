/*
 * Holds one shared controller that starts AdMob rewarded-interstitial loads with a default
 * AdRequest; loadRewardedAds never assigns the public rewardedInterstitialAd field, and the passed
 * callback receives the loaded ad or error.
 */
package app.com.brochill.ads.googleadmob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class AdmobAdsController {
    private static AdmobAdsController instance;


    public static AdmobAdsController getInstance() {
        if (instance == null) {
            instance = new AdmobAdsController();
        }
        return instance;
    }

    public RewardedInterstitialAd rewardedInterstitialAd;


    /**
     * Each call issues a new request, even if an ad was loaded before.
     */
    public void loadRewardedAds(Context context, String adId, RewardedInterstitialAdLoadCallback listener) {
        Log.d("status", "rewarded requested");
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(context, adId, adRequest, listener);
    }

}
