/*
 * Holds two nullable flags, remoteFull and localFull, which both default to null.
 */
package app.com.brochill.feed

data class IndividualFeedStateData(
    val remoteFull: Boolean? = null,
    val localFull: Boolean? = null,
)
