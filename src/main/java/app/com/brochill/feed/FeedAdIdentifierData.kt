/*
 * Wraps the list of individual feed ad identifier entries under data.
 */
package app.com.brochill.feed

data class FeedAdIdentifierData(
    val data : List<IndividualFeedAdIdentifierData>
)
