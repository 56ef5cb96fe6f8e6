/*
 * Wraps a list of IndividualAdPlacement entries in one data holder.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class AdPlacementsData(val data: List<IndividualAdPlacement>)
