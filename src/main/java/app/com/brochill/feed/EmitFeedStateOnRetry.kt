package app.com.brochill.feed

import app.com.brochill.util.Utils

suspend fun CentralizedFeedFragment.emitFeedStateOnRetry() {
    // Emits the feed state keyed by groupLangUrl, with reloadFeed set so focusing the
    // tab loads it.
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
