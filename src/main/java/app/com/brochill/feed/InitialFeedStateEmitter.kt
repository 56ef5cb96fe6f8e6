package app.com.brochill.feed

import app.com.brochill.util.Utils

/**
 * Emits the initial feed state for the current group language URL to the ViewModel.
 */
suspend fun CentralizedFeedFragment.emitInitialFeedState() {
    // reloadFeed is always true here, so this emitted state starts the feed afresh.
    val initialFeedStateData = FeedStateData(
        adIdentifier = adIdentifier,
        tabNameEnglish = tabNameEnglish,
        feedEndPoint = feedEndPoint,
        feedEndpointType = feedEndpointType,
        collectionEndpoint = Utils.NOE(this.collectionsApiEndpoint),
        reloadFeed = true,
        searchQuery = searchQuery
    )
    // The state is paired with groupLangUrl; emit suspends, so this must run inside a coroutine.
    viewModel.allFeedInitializedStateFlow.emit(Pair(groupLangUrl, initialFeedStateData))
}
