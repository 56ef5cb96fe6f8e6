/*
 * Bundles a VeveNativeAdCred with a VeveAds value so both travel together.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class VeveAdRenderData(
    val veveCred: VeveNativeAdCred,
    val veveAds: VeveAds
)
