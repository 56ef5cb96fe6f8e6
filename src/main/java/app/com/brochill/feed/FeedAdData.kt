/*
 * Wraps the list of individual feed ad entries under feeds.
 */
package app.com.brochill.feed

data class FeedAdData(
    val feeds : List<IndividualFeedAdData>
)
