/*
 * Each frame sets the view's height to targetHeight times progress, so the height grows from zero,
 * then releases to WRAP_CONTENT.
 */
package app.com.brochill.ui.fragments

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation(private val v: View, private val targetHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Example: targetHeight 200 at progress 0.5 gives 100; at exactly 1 the height becomes
        // WRAP_CONTENT, not 200.
        v.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
        v.requestLayout()

    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
