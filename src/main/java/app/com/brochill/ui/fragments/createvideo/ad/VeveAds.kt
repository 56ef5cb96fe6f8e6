/*
 * Wraps the ad list, which may be null as distinct from empty.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class VeveAds(
    val ads: List<VeveAdData>?
)
