package app.com.brochill.ads.models

/**
 * store the positions to show ads at
 *
 * from this we can determine list item positions to add ads at
 *
 */
data class TaboolaAdInFeedModel(
        val model: TaboolaAdData,
        val placementList: List<Int>,
        val offset: Int
)
