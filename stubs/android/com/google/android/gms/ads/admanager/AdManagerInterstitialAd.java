// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api): Ad Manager interstitials.
// load reports "No fill" to the callback, so no AdManagerInterstitialAd ever exists here.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.NoAdNetwork;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback callback) {
        NoAdNetwork.failLoad(callback::onAdFailedToLoad);
    }
}
