/*
 * Sends the profile name and designation to viewModel only when the update's image is empty.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UpdateQuotes

private fun DailyQuotes.updateProfileDetails(update: UpdateQuotes) {
    // A null profileImage becomes "null" in the template, so only an empty string passes.
    if ("${update.profileImage}".isEmpty()) {
        viewModel?.updateUserDetails(null, null, update.profileName, update.designation)
    }
}
