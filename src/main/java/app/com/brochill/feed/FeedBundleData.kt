/*
 * Serializable settings naming a feed endpoint and how to interpret it.
 */
package app.com.brochill.feed

import kotlinx.serialization.Serializable

/**
 * Defaulted fields may be left out of decoded input.
 */
@Serializable
data class FeedBundleData(
    val feedEndPoint: String,
    val feedEndpointType: FeedEndpointType,
    val defaultImageUrl: String? = null,
    val tabNameEnglish:String?=null,
    val collectionDetail:String="",
    val collectionsApiEndpoint:String?=null,
    val searchQuery:String="",

    )
