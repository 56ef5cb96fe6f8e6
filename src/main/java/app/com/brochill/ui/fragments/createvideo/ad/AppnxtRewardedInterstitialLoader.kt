/*
 * Starts an appnext full-screen video load when called; the Context argument is ignored.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.appnext.ads.fullscreen.FullScreenVideo

class AppnxtRewardedInterstitialLoader(private val ad: FullScreenVideo) : (Context) -> Unit {
    override fun invoke(it: Context) {
        ad.loadAd()
    }
}
