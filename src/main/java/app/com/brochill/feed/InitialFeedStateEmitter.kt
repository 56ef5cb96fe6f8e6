package app.com.brochill.feed

import app.com.brochill.util.Utils

/**
 * Emits the initial feed state for the current group language URL to the ViewModel.
 */
suspend fun CentralizedFeedFragment.emitInitialFeedState() {
    // newPageDataBundle is always true here, so this emitted state is marked as a new page.
    val initialFeedStateData = FeedStateData(
        adId = adIdentifier,
        tabName = tabNameEnglish,
        feedEndPoint = feedEndPoint,
        feedEndpointType = feedEndpointType,
        collectionsApiEndpoint = Utils.NOE(this.collectionsApiEndpoint),
        newPageDataBundle = true,
        searchQuery = searchQuery
    )
    // The state is paired with groupLangUrl; emit suspends, so this must run inside a coroutine.
    viewModel.allFeedInitializedStateFlow.emit(Pair(groupLangUrl, initialFeedStateData))
}
