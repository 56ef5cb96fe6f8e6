/*
 * Pairs a feed name with an ad identifier, and either may be null.
 */
package app.com.brochill.feed

data class IndividualFeedAdIdentifierData(
    val feed_name: String?,
    val ad_identifier: String?
)
