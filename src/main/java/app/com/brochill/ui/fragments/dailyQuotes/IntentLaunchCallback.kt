package app.com.brochill.ui.fragments.dailyQuotes

import android.net.Uri

import app.com.brochill.ui.fragments.createvideo.Applications

internal class IntentLaunchCallback(
    private val dailyQuotes: DailyQuotes,
    private val application: Applications,
    private val uri: Uri?
) : Function1<Boolean, Unit> {
    /**
     * The flag is ignored. The uri must be non-null by the time this runs.
     */
    override fun invoke(isSelected: Boolean) {
        dailyQuotes.initializeIntent(application, uri!!)
    }
}
