package app.com.brochill.ads.models

import app.com.brochill.ui.fragments.createvideo.ad.AdPlaces

/**
 * Answer of GET ad-units: the page-wise ad places, in the shape NewAdUnitsResponse carries them
 * under app_pages.
 */
data class AdUnitsResponse(
    val status: String?,
    val data: List<AdPlaces>?
)
