/*
 * Wraps a MAX interstitial ad in a Context-taking function whose call starts loading that ad.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.applovin.mediation.ads.MaxInterstitialAd

class InterstitialLoadAction(
    private val ad: MaxInterstitialAd,
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        ad.loadAd()
    }

}
