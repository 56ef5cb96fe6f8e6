/*
 * Links one CentralizedAd.AdsPlacements value to a list of further placements.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class AdPlaces(val place : CentralizedAd.AdsPlacements,val placements: List<CentralizedAd.AdsPlacements>)
