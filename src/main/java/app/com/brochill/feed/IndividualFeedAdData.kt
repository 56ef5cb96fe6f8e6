/*
 * Groups ad slots under a feed ad identifier, with an optional feed_end placement.
 */
package app.com.brochill.feed

import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd

data class IndividualFeedAdData(
    val feed_ad_identifier: String,
    val feed_ads: List<IndividualAdInsideSingleFeed>?,
    val feed_end: CentralizedAd.AdsPlacements?
)
