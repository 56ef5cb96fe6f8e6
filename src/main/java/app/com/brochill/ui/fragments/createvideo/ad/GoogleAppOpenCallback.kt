/*
 * Reports the end of a Google Mobile Ads full-screen ad: dismissal calls closed and then reward,
 * while a failure to show calls only closed. Unlike the interstitial callbacks, it leaves the
 * LEGAL_TO_SHOW_APP_OPEN preference untouched.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class GoogleAppOpenCallback(private val closed: () -> Unit, private val reward: () -> Unit) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        closed()
        reward()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        closed()
    }
}
