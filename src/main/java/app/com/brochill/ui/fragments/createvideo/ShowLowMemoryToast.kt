/*
 * Shows a short toast with a fixed low-memory message, using the application context.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Context
import android.widget.Toast

fun showLowMemoryToast(context: Context) {
    Toast.makeText(context.applicationContext,"low memory in your device", Toast.LENGTH_SHORT).show()

}
