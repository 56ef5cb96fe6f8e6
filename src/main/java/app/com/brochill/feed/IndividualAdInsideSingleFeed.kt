/*
 * Holds one ad placement with its nullable start position, end position and offset.
 */
package app.com.brochill.feed

import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd

data class IndividualAdInsideSingleFeed(
    val placement_name: CentralizedAd.AdsPlacements?,
    val starting_position: Int?,
    val ending_position: Int?,
    val off_set: Int?,
)
