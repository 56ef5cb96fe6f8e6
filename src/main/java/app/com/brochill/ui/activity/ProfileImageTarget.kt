/*
 * Glide target that crops each loaded bitmap to a square iconHeightPx on each side. It then rounds
 * the image and shows it in the dashboard's iv_icon.
 */
package app.com.brochill.ui.activity

import android.graphics.Bitmap
import app.com.brochill.util.Utils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ProfileImageTarget(
    private val iconHeightPx: Int,
    private val dashboard: Dashboard
) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The same value is passed for width and height, so the image is square before rounding.
        val bitmap = Utils.scaleAndCropImageToContainer2(iconHeightPx.toFloat(), iconHeightPx.toFloat(), resource)
        dashboard.iv_icon.setImageBitmap(Utils.setRoundBitmap(dashboard.resources, bitmap))
    }
}
