/*
 * Holds a list of Data entries with a status string, and implements Serializable.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import java.io.Serializable

data class DailyQuotesX(
    val data: List<Data>,
    val status: String
): Serializable
