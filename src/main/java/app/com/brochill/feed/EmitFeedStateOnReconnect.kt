/*
 * Publishes the tab's feed settings, keyed by groupLangUrl, on the shared initialized-state flow
 * with reloadFeed true.
 */
package app.com.brochill.feed

import app.com.brochill.util.Utils

suspend fun CentralizedFeedFragment.emitFeedStateOnReconnect() {
    // checkRemoteFullAndLoadFeed launches this in viewModelScope, since emit suspends.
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
