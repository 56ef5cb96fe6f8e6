/*
 * Forwards Audience Network banner results: a load calls loaded, and an error passes its message
 * to failed, or "no response" if that message is null. Clicks and impressions are ignored.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

class FanBannerAdListener(
    private val failed: (String) -> Unit,
    private val loaded: () -> Unit,
) : AdListener {
    override fun onError(p0: Ad?, error: AdError) {
        failed(error.errorMessage ?: "no response")
    }

    override fun onAdLoaded(p0: Ad?) {
        loaded()
    }

    override fun onAdClicked(p0: Ad?) {
    }

    override fun onLoggingImpression(p0: Ad?) {
    }

}
