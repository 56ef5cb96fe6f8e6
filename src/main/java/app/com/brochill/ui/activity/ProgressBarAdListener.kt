package app.com.brochill.ui.activity

import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Failures and loads are only logged; super is called first so the base callbacks still run.
 */
class ProgressBarAdListener : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError?) {
        super.onAdFailedToLoad(p0)
        // The error is nullable in this override, so a null logs without details.
        if (p0 != null) {
            Utils.log("native download progress ad onAdFailedToLoad${p0.toString()}")
        } else {
            Utils.log("native download progress ad onAdFailedToLoad")
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Utils.log("native download progress ad  loaded.")
    }
}
