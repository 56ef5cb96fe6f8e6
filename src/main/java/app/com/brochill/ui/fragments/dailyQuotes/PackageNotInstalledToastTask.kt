/*
 * Maps an Applications value to its "not found" string resource and shows it as a short toast
 * through PackageNotInstalledToast. The toast is shown on the main dispatcher. Any exception from
 * the lookup or the display is printed and logged, not rethrown, so execute never fails for its
 * caller.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import android.content.Context

import app.com.brochill.R
import app.com.brochill.ui.fragments.createvideo.Applications
import app.com.brochill.util.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Picks the "not installed" message for the app type and shows it on the main thread
internal class PackageNotInstalledToastTask(private val app: Applications,
                                            private val context: Context) {
    suspend fun execute() {
        try {
            // Any other Applications value gives null, and PackageNotInstalledToast then shows
            // nothing.
            val message = when (app) {
                Applications.WHATSAPP -> context.resources.getString(R.string.whatsapp_not_found)
                Applications.FACEBOOK -> context.resources.getString(R.string.facebook_not_found)
                Applications.INSTAGRAM -> context.resources.getString(R.string.instagram_not_found)
                Applications.HELO -> context.resources.getString(R.string.helo_not_found)
                Applications.SHARECHAT -> context.resources.getString(R.string.sharechat_not_found)
                else -> null
            }
            // The toast is shown on the main dispatcher, whatever dispatcher execute was called
            // from.
            withContext(Dispatchers.Main) {
                PackageNotInstalledToast(message, context).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in showPackageNotInstalledToast $e")
        }
    }
}
