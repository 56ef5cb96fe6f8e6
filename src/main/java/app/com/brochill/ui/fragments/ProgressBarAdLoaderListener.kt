/*
 * Ad listener that ignores integer-coded load failures, while other events keep AdListener
 * defaults.
 */
package app.com.brochill.ui.fragments

import com.google.android.gms.ads.AdListener

class ProgressBarAdLoaderListener : AdListener(){
    override fun onAdFailedToLoad(p0: Int) {
    }
}
