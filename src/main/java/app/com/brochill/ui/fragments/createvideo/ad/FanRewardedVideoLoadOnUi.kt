/*
 * Starts loading the Facebook rewarded video ad that this object holds. The Context argument is
 * ignored.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.facebook.ads.RewardedVideoAd

internal class FanRewardedVideoLoadOnUi(private val ad: RewardedVideoAd) : (Context) -> Unit {
    override fun invoke(context: Context) {
        ad.loadAd()
    }
}
