/*
 * Ad listener that logs the outcome of the native download progress ad. Each override calls the
 * base AdListener method first, then logs either a successful load or a failure.
 */
package app.com.brochill.ui.activity

import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class ProgressBarAdListener : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError?) {
        super.onAdFailedToLoad(adError)
        // Appends the error's text only when a LoadAdError is present.
        if (adError != null) {
            Utils.log("native download progress ad onAdFailedToLoad${adError.toString()}")
        } else {
            Utils.log("native download progress ad onAdFailedToLoad")
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Utils.log("native download progress ad  loaded.")
    }
}
