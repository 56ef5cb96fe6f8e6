/*
 * Holds the collection id and optional title that a collection feed starts from.
 */
package app.com.brochill.feed

data class CollectionFeedInitData(
    val collectionId: String,
    val title: String?
)
