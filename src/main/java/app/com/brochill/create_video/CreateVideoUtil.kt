package app.com.brochill.create_video

import android.app.Activity
import android.app.AlertDialog

/**
 * Dialogs shared by the create-video screens.
 */
object CreateVideoUtil {
    /** A plain message with an OK button; nothing is shown for a finishing or missing activity. */
    @JvmStatic
    fun showDialog(activity: Activity?, text: String?) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
