/*
 * Overrides the integer-code load failure callback with an empty body.
 */
package app.com.brochill.ui.activity

import com.google.android.gms.ads.AdListener

class ProgressBarAdLoaderListener : AdListener() {
    override fun onAdFailedToLoad(p0: Int) {
        // do nothing
    }
}
