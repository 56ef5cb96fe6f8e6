/*
 * Pairs an AppLovin MAX native ad view with a full-screen flag.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.applovin.mediation.nativeAds.MaxNativeAdView

data class ApplovinNativeResponse(
    val ad: MaxNativeAdView,
    val isFulScreen: Boolean,
)
