package app.com.brochill.feed

import app.com.brochill.util.Utils

suspend fun CentralizedFeedFragment.emitFeedStateOnViewCreated13() {
    // Emits the feed state keyed by groupLangUrl, with shouldLoadFeedOnFocus set so focusing the
    // tab loads it.
    viewModel.allFeedInitializedStateFlow.emit(
        Pair(groupLangUrl, FeedStateData(
            adIdentifier = adIdentifier,
            tabName = tabNameEnglish,
            endpoint = feedEndPoint,
            type = feedEndpointType,
            collectionEndpoint = Utils.NOE(collectionsApiEndpoint),
            shouldLoadFeedOnFocus = true,
            searchQuery = searchQuery
        ))
    )
}
