package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context
import com.appnext.ads.interstitial.Interstitial

// Loads the interstitial; meant to be run on the UI thread.
internal class AppnxtInterstitialLoadOnUiAction(
    private val ad: Interstitial
) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        // The Context argument is unused; only the held ad is loaded.
        ad.loadAd()
    }
}
