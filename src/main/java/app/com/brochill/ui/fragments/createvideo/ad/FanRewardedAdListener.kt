/*
 * Forwards Audience Network rewarded video events: loaded on load, and failed with the error
 * message or a fallback text. Reward fires when the video completes and closed when it closes.
 * Because these come from separate events, a close with no completion event reports only closed.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdListener

class FanRewardedAdListener(
    private val failed: (String) -> Unit,
    private val loaded: () -> Unit,
    private val reward: () -> Unit,
    private val closed: () -> Unit,
) :
    RewardedVideoAdListener {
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

    override fun onRewardedVideoCompleted() {
        reward()
    }

    override fun onRewardedVideoClosed() {
        closed()
    }
}
