/*
 * Describes one feed to load: its ad identifier, endpoints and reload flag. The hash defaults to
 * the creation time in milliseconds, so separately built copies rarely compare equal.
 */
package app.com.brochill.feed

import java.util.Date

data class FeedStateData(
    val adIdentifier: String,
    val tabNameEnglish: String?,
    val feedEndPoint: String,
    val feedEndpointType: FeedEndpointType,
    val collectionEndpoint: String?,
    val reloadFeed: Boolean = false,
    val hash: Long = Date().time,
    val searchQuery: String = ""
)
