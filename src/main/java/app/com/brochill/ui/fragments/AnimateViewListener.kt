/*
 * Sets a view's layout height to a fixed target when an animator ends; the other callbacks are
 * empty.
 */
package app.com.brochill.ui.fragments

import android.animation.Animator
import android.view.View

class AnimateViewListener(private val v: View, private val targetHeight: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Also reached after a cancel, since Animator calls end after cancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        v.layoutParams.height = targetHeight
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
