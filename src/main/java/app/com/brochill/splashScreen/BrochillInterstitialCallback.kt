/*
 * Defines the outcomes a custom interstitial can report: a reward, a loaded ad that may be null,
 * or a failure.
 */
package app.com.brochill.splashScreen

import app.com.brochill.network.model.CustomAdModel

sealed class BrochillInterstitialCallback {
    object Reward : BrochillInterstitialCallback()
    data class Loaded(val ad: CustomAdModel?) : BrochillInterstitialCallback()
    object Failed : BrochillInterstitialCallback()
}
