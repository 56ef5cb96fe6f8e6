/*
 * Full-screen ad callback that switches the shared LEGAL_TO_SHOW_APP_OPEN preference off when the
 * ad appears and back on when it is dismissed, then hands control to the caller's closed lambda.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedAdCallback (private val closed: () -> Unit): FullScreenContentCallback() {


    override fun onAdDismissedFullScreenContent() {
        // The flag is switched back on before closed() runs, so it is not left false once the ad
        // is gone.
        AppPreferences.getInstance().saveBoolean("LEGAL_TO_SHOW_APP_OPEN", true)
        closed()

    }

    override fun onAdShowedFullScreenContent() {

        Utils.log1("inter 3")


        // Keep app-open ads from showing while this ad is on screen
        AppPreferences.getInstance().saveBoolean("LEGAL_TO_SHOW_APP_OPEN", false)

    }

    override fun onAdClicked() {

    }

    override fun onAdImpression() {
    }

}
