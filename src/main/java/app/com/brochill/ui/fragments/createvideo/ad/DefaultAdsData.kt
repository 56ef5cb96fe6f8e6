/*
 * Pairs a list of ad numbers to be loaded with a count.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class DefaultAdsData(
    val ads_to_be_loaded: List<Int>,
    val count: Int
)
