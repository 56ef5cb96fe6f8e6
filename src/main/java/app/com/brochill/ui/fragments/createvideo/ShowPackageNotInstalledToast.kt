/*
 * Looks up the localized not-installed message for a sharing target app and shows it as a toast on
 * the main thread. Targets without a message resolve to null, which showMessageToast skips. Any
 * exception is printed and logged rather than passed on to the caller.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Context

import app.com.brochill.R
import app.com.brochill.util.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showPackageNotInstalledToast(app: Applications, context: Context) {
    try {
        val message = when (app) {
            Applications.WHATSAPP -> {
                context.resources.getString(R.string.whatsapp_not_found)
            }
            Applications.FACEBOOK -> {
                context.resources.getString(R.string.facebook_not_found)
            }
            Applications.INSTAGRAM -> {
                context.resources.getString(R.string.instagram_not_found)
            }
            Applications.HELO -> {
                context.resources.getString(R.string.helo_not_found)
            }
            Applications.SHARECHAT -> {
                context.resources.getString(R.string.sharechat_not_found)
            }
            else -> {
                null
            }
        }
        // Toasts are shown on the main thread; switching here lets callers invoke this from any
        // dispatcher.
        withContext(Dispatchers.Main) {
            showMessageToast(message, context)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Utils.vlogException("exception in showPackageNotInstalledToast ${Unit}")

    }
}
