/*
 * Shows the given message as a short toast, and does nothing when it is null.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Context
import android.widget.Toast

fun showMessageToast(message: String?, context: Context) {
    message?.let {
        Toast.makeText(context.applicationContext, it, Toast.LENGTH_SHORT).show()
    }
}
