/*
 * Rewarded interstitial counterpart of the full-screen callback: it switches
 * LEGAL_TO_SHOW_APP_OPEN off while the ad shows and back on at dismissal, then runs the supplied
 * closed lambda.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedInterstitialAdCallback (private val closed: () -> Unit): FullScreenContentCallback() {



    override fun onAdDismissedFullScreenContent() {
        // The flag is switched back on before closed() runs, so it is not left false once the ad
        // is gone.
        AppPreferences.getInstance().saveBoolean("LEGAL_TO_SHOW_APP_OPEN", true)
        closed()

    }

    override fun onAdShowedFullScreenContent() {

        Utils.log1("inter 2")


        // Keep app-open ads from showing while this ad is on screen
        AppPreferences.getInstance().saveBoolean("LEGAL_TO_SHOW_APP_OPEN", false)

    }

    override fun onAdClicked() {

    }

    override fun onAdImpression() {
    }

}
