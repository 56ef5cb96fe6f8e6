/*
 * Logs the load outcome of the native ad tied to download progress, including the error when one
 * is given. Neither outcome touches fragment or ad state.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeProgressAdListener : AdListener(){
    override fun onAdFailedToLoad(error: LoadAdError?) {
        super.onAdFailedToLoad(error)
        // error may be null, and then the log omits error details.
        if (error != null) {
            Utils.log("native download progress ad onAdFailedToLoad$error")
        }else{
            Utils.log("native download progress ad onAdFailedToLoad")
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Utils.log("native download progress ad  loaded.")
    }
}
