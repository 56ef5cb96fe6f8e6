/*
 * Callback that sets a text view's typeface through its message queue: the stored default while a
 * change is in progress, otherwise the supplied typeface.
 */
package app.com.brochill.ui.fragments.createvideo

import android.graphics.Typeface
import android.widget.TextView
import app.com.brochill.util.Utils

internal class TypefaceUpdater(
  private val textToUpdate: TextView?,
  private val defaultTypeface: Typeface?,
) : (Boolean, Typeface?) -> Unit {
  override fun invoke(isChanging: Boolean, typeface: Typeface?) {
    // A null text view makes both branches do nothing. A null typeface in the else branch is
    // passed through as is.
    if (isChanging) {
      textToUpdate?.post {
        Utils.nlog("Applying default")
        textToUpdate.typeface = defaultTypeface
      }
    } else {
      textToUpdate?.post {
        textToUpdate.typeface = typeface
      }
    }
  }
}
