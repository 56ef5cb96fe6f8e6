/*
 * Maps a CentralizedAd.Pages value to a list of CentralizedAd.AdsPlacements values.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class AdScreens(val place : CentralizedAd.Pages,val placements: List<CentralizedAd.AdsPlacements>)
