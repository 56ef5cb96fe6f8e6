package app.com.brochill.ui.fragments.dailyQuotes

import android.content.Context
import android.widget.Toast

// Shows the message, if there is one, as a short toast
internal class PackageNotInstalledToast(
    private val message: String?,
    private val context: Context
) {
    fun show() {
        if (message != null) {
            // The application context is used, so the toast keeps no reference to the passed
            // context.
            Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }
}
