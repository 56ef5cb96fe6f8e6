/*
 * Bundles a pair of strings with a boolean toAdd flag.
 */
package app.com.brochill.feed

data class EmptyFeedLiveDataActions(
    val toAdd: Boolean,
    val pair  : Pair<String, String>
)
