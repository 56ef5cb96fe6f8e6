package app.com.brochill.util

/**
 * The Kotlin screens' name for the paging scroll listener, app.com.brochill.EndlessRecyclerViewScrollListener.
 */
typealias KtEndlessRecyclerViewScrollListener = app.com.brochill.EndlessRecyclerViewScrollListener
