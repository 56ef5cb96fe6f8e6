/*
 * Each frame sets the view's height to targetHeight times progress, switching to WRAP_CONTENT on
 * the final frame.
 */
package app.com.brochill.ui.fragments

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation(private val v: View, private val targetHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Example: targetHeight 300 at progress 0.25 gives 75; progress 1 gives WRAP_CONTENT.
        v.layoutParams.height = if(interpolatedTime == 1F) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
        v.requestLayout()

    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
