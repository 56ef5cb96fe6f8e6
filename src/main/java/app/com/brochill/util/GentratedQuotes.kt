package app.com.brochill.util

import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data

/**
 * The daily quotes kept on the device: each quote's picture (as a string, by the quote's index)
 * and the quotes themselves.
 */
data class GentratedQuotes(
    val bitmap: Map<Int, String>,
    val quotes: List<Data>
)
