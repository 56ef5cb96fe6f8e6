/*
 * One feed page result: a nullable collection list, a page number and a network status.
 */
package app.com.brochill.feed

data class FeedResponse(
    val data: List<VideoCollectionData>?,
    val groupLangUrl: String,
    val page: Int,
    val status: NetworkResponse
)
