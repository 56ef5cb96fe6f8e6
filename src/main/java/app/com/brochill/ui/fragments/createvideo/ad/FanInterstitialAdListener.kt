/*
 * Forwards Audience Network interstitial events to four callbacks. A load calls loaded. An error
 * calls failed with the SDK message, or with a fixed fallback when the error or its message is
 * null. Dismissal calls closed and then reward.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FanInterstitialAdListener(
    private val failed: (String) -> Unit,
    private val loaded: () -> Unit,
    private val closed: () -> Unit,
    private val reward: () -> Unit,
) :
    InterstitialAdListener {
    override fun onError(p0: Ad?, error: AdError?) {
        failed(error?.errorMessage ?: "No message from fan")
    }

    override fun onAdLoaded(p0: Ad?) {
        loaded()
    }

    override fun onAdClicked(p0: Ad?) {
    }

    override fun onLoggingImpression(p0: Ad?) {
    }

    override fun onInterstitialDisplayed(p0: Ad?) {
    }

    override fun onInterstitialDismissed(p0: Ad?) {
        closed()
        reward()
    }
}
