/*
 * Holds a View together with its Bitmap as one immutable value.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import android.graphics.Bitmap
import android.view.View

data class BitmapQuotes(
    val view: View,
    val bitmap: Bitmap
)
