/*
 * Marks feed data as local or remote, and full or empty.
 */
package app.com.brochill.feed

enum class FeedDataState {
    LOCAL_FULL,
    REMOTE_FULL,
    LOCAL_EMPTY,
    REMOTE_EMPTY
}
