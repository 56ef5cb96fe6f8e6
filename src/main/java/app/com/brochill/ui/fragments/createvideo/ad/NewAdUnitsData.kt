/*
 * Bundles default ads, per-page data, placement data, screen preload data and two feed ad objects;
 * every field is required and non-null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.feed.FeedAdData
import app.com.brochill.feed.FeedAdIdentifierData

data class NewAdUnitsData(

    val app_default_ads: NewAdDataModel,
    val app_pages: LoadAdPagewiseData,
    val app_ad_placements: AdPlacementsData,
    val screen_preload_data: LoadAdScreen,
    val AdIdentifierForFeed: FeedAdIdentifierData,
    val FEED_AD_DATA: FeedAdData

)
