/*
 * Emits the same reload request as the reconnect path: the tab's feed settings keyed by
 * groupLangUrl with reloadFeed true.
 */
package app.com.brochill.feed

import app.com.brochill.util.Utils

suspend fun CentralizedFeedFragment.emitFeedStateOnRefresh() {
    // Being suspending, it must run inside a coroutine.
    viewModel.allFeedInitializedStateFlow.emit(
        Pair(groupLangUrl, FeedStateData(
            adIdentifier = adIdentifier,
            tabNameEnglish = tabNameEnglish,
            feedEndPoint = feedEndPoint,
            feedEndpointType = feedEndpointType,
            collectionEndpoint = Utils.NOE(collectionsApiEndpoint),
            reloadFeed = true,
            searchQuery = searchQuery
        ))
    )
}
