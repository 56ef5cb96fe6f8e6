/*
 * Signals the sticky ad for this tab once the first visible position reaches 4 or more.
 */
package app.com.brochill.feed

suspend fun CentralizedFeedFragment.showStickyAdOnScroll() {
    if (recyclerViewLayoutManager.findFirstVisibleItemPosition() > 3) {
        viewModel.showStickyAdStateFlow.emit(
            Pair(
                groupLangUrl,
                true
            )
        )
    }
}
