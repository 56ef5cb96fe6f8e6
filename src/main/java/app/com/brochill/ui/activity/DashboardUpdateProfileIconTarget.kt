/*
 * Glide target that turns a loaded bitmap into a round, icon-sized drawable and sets it as a menu
 * item's icon.
 */
package app.com.brochill.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MenuItem

import app.com.brochill.util.Utils

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class DashboardUpdateProfileIconTarget(private val iconHeightPx: Int, private val dashboard: Dashboard, private val menuItem: MenuItem?) : SimpleTarget<Bitmap?>() {
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
        // Width and height both come from iconHeightPx, so the bitmap is square before
        // getRoundedBitmap rounds it.
        val croppedBitmap = Utils.scaleAndCropImageToContainer2(iconHeightPx.toFloat(), iconHeightPx.toFloat(),
            bitmap)
        val roundedBitmap = dashboard.getRoundedBitmap(croppedBitmap)
        menuItem?.icon = BitmapDrawable(dashboard.resources, roundedBitmap)
    }
}
