/*
 * Groups one page of default feed items with its feed state and network status.
 */
package app.com.brochill.feed

data class AddAdsToFeedData(
    val  feed : List<FeedItemVariants.DefaultFeed>?,
    val groupLangUrl : String,
    val feedDataState : FeedDataState,
    val page : Int,
    val networkResponseStatus : NetworkResponse
)
