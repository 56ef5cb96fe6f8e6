package app.com.brochill.ui.fragments

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Full-screen events of the remove-watermark interstitial on the AI video screen: once shown the
 * button goes, on dismissal the watermark-free render is offered, and a failed show moves on to the
 * next ad unit of the list.
 */
class InterstitialFullScreenCallback(
    private val fragment: CreateAIVideoFragment,
    private val adlist: List<String>?,
    private val position: Int
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        fragment.hideRemoveWaterMarkButton()
    }

    override fun onAdDismissedFullScreenContent() {
        fragment.renderVideoAgain()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fragment.loadNextAd(adlist, position)
    }
}
