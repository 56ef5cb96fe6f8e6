/*
 * Lists the four display states that a feed screen can switch between.
 */
package app.com.brochill.feed

enum class FeedViews {
    FEED,
    NO_DATA,
    SHIMMER,
    NO_INTERNET,
}
