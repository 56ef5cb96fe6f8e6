/*
 * Logs a native ad load failure with its integer error code appended, under the MainActivity tag.
 */
package app.com.brochill.ui.activity

import android.util.Log

import com.google.android.gms.ads.AdListener

class NativeAd0FailedListener : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.$errorCode")

    }
}
