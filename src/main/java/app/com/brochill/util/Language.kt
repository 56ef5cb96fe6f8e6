/*
 * Reads the saved "language" preference each time it is invoked.
 */
package app.com.brochill.util

import app.com.brochill.helpers.AppPreferences

internal object Language : () -> String {
    override fun invoke(): String = AppPreferences.getInstance().getString("language")
}
