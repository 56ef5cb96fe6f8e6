/*
 * Starts an appnext rewarded video load when called; the Context argument is not used.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.appnext.ads.fullscreen.RewardedVideo

class AppnxtRewardedAdLoader(private val ad: RewardedVideo) : (Context) -> Unit {
    override fun invoke(it: Context) {
        ad.loadAd()
    }
}
