package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Only logs load results; a failure triggers no retry.
 */
class NativeProgressAdListener : AdListener(){
    override fun onAdFailedToLoad(p0: LoadAdError?) {
        super.onAdFailedToLoad(p0)
        // p0 may be null, and then the log omits error details.
        if (p0 != null) {
            Utils.log("native download progress ad onAdFailedToLoad$p0")
        }else{
            Utils.log("native download progress ad onAdFailedToLoad")
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Utils.log("native download progress ad  loaded.")
    }
}
