/*
 * Callback that ignores its flag and asks DailyQuotes to show a download notification for the
 * shared flow's uri.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import app.com.brochill.ui.fragments.dailyQuotes.dataClass.SharedFlow

internal class ShareStateCallback(
    private val dailyQuotes: DailyQuotes,
    private val sharedFlow: SharedFlow
) : Function1<Boolean, Unit> {
    override fun invoke(isSelected: Boolean) {
        dailyQuotes.showDownloadNotification(sharedFlow.uri)
    }
}
