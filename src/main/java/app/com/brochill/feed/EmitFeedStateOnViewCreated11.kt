package app.com.brochill.feed

import app.com.brochill.util.Utils

suspend fun CentralizedFeedFragment.emitFeedStateOnViewCreated11() {
    // Publishes this tab's feed state under its groupLangUrl key, marked to load the feed when
    // focused.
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
