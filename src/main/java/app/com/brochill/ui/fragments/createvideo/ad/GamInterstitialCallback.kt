/*
 * Handles the full-screen events of a Google Mobile Ads interstitial and keeps the shared
 * LEGAL_TO_SHOW_APP_OPEN preference in step with it: false while the ad shows, true once it is
 * dismissed. Dismissal then calls closed and reward. A failure to show calls only closed and
 * leaves the flag unchanged.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class GamInterstitialCallback(private val closed: () -> Unit, private val reward: () -> Unit) :
    FullScreenContentCallback() {
    override fun onAdClicked() {
    }

    override fun onAdDismissedFullScreenContent() {
        AppPreferences.getInstance().saveBoolean(
            "LEGAL_TO_SHOW_APP_OPEN", true
        )
        closed()
        reward()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        closed()
    }

    override fun onAdImpression() {
    }

    override fun onAdShowedFullScreenContent() {
        Utils.log1("inter 4")
        AppPreferences.getInstance().saveBoolean(
            "LEGAL_TO_SHOW_APP_OPEN", false
        )
    }
}
