/*
 * Adapts a Google Mobile Ads banner AdListener to two callbacks: loaded after a successful load,
 * and failed with the LoadAdError message. Click, close, impression and open events do nothing.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class GamBannerAdListener(
    private val failed: (String) -> Unit,
    private val loaded: () -> Unit,
) : AdListener() {
    override fun onAdClicked() {

    }

    override fun onAdClosed() {
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        failed(error.message)
    }

    override fun onAdImpression() {
    }

    override fun onAdLoaded() {
        loaded()
    }

    override fun onAdOpened() {
    }
}
