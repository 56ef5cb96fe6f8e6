/*
 * Wraps a single closeForever string in a value-compared data class.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

data class CloseStatus(
    val closeForever: String
)
