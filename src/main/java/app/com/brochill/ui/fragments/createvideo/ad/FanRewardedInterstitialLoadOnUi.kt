/*
 * When invoked, starts loading the Facebook rewarded interstitial ad that this object holds. The
 * Context passed in is not used.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.facebook.ads.RewardedInterstitialAd

internal class FanRewardedInterstitialLoadOnUi(private val ad: RewardedInterstitialAd) :
    (Context) -> Unit {
    override fun invoke(context: Context) {
        ad.loadAd()
    }
}
