/*
 * Follows a Google Mobile Ads rewarded ad on screen. Showing sets the LEGAL_TO_SHOW_APP_OPEN
 * preference to false, and dismissal sets it back to true before calling closed. This callback
 * takes no reward function, so dismissal reports only closed.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils

import com.google.android.gms.ads.FullScreenContentCallback

class GamRewardedCallback(private val closed: () -> Unit) : FullScreenContentCallback() {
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
        Utils.log1("inter 5")
        AppPreferences.getInstance().saveBoolean(
            "LEGAL_TO_SHOW_APP_OPEN", false
        )
    }
}
