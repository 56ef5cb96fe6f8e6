/*
 * Follows a Google Mobile Ads rewarded interstitial through its full-screen lifecycle. The
 * LEGAL_TO_SHOW_APP_OPEN preference is cleared when the ad shows and set again on dismissal,
 * before closed runs. A failure to show is not overridden, so it neither calls closed nor changes
 * the flag.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils

import com.google.android.gms.ads.FullScreenContentCallback

class GamRewardedInterstitialCallback(private val closed: () -> Unit) : FullScreenContentCallback() {
    override fun onAdClicked() {
    }

    override fun onAdDismissedFullScreenContent() {
        AppPreferences.getInstance().saveBoolean(
            "LEGAL_TO_SHOW_APP_OPEN", true
        )
        closed()
    }

    override fun onAdImpression() {
    }

    override fun onAdShowedFullScreenContent() {
        Utils.log1("inter 6")
        AppPreferences.getInstance().saveBoolean(
            "LEGAL_TO_SHOW_APP_OPEN", false
        )
    }
}
