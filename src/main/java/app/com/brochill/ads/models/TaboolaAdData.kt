package app.com.brochill.ads.models

/**
 * hold the actual ad data
 */
data class TaboolaAdData(
        val placementModel: AdPlacementModel
)
