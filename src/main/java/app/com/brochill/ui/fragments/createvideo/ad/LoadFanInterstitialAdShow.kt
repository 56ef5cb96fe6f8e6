/*
 * Starts loading the held interstitial when invoked; the context argument is not used.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.facebook.ads.InterstitialAd

internal class LoadFanInterstitialAdShow(private val ad: InterstitialAd) : (Context) -> Unit {
    override fun invoke(context: Context) {
        ad.loadAd()
    }
}
