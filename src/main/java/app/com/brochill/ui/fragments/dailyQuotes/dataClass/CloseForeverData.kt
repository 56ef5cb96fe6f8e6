/*
 * Immutable value pairing a forever string with an Int count.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

data class CloseForeverData(
    val forever: String,
    val count: Int
)
