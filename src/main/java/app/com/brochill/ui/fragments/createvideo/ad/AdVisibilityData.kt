/*
 * Groups a height, a bottom and an Android Rect, which stays mutable.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.graphics.Rect

data class AdVisibilityData(val height: Int,val rect: Rect,val bottom: Int)
