/*
 * Handles an UpdateQuotes event: only AdapterUpdates.NAME starts a background updateUserDetails
 * call carrying the designation, and every other application value is ignored.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UpdateQuotes
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.AdapterUpdates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private fun DailyQuotes.onUpdateQuotes(update: UpdateQuotes) {
    when (update.application) {
        AdapterUpdates.NAME -> {
            GlobalScope.launch(Dispatchers.IO + handler) {
                // Only the fourth argument, designation, is non-null.
                viewModel?.updateUserDetails(
                    null, null,
                    null, update.designation
                )
            }
        }
        else -> {
        }
    }
}
