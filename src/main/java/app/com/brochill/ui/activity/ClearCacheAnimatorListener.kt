/*
 * Animation listener that reacts only to the end event: it closes the dialog and shows a "Cache
 * Cleared" toast on the dashboard.
 */
package app.com.brochill.ui.activity

import android.animation.Animator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

class ClearCacheAnimatorListener(
    private val customDialog: AlertDialog,
    private val dashboard: Dashboard
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Android calls onAnimationEnd after a cancel too, so a cancelled animation still closes the
     * dialog.
     */
    override fun onAnimationEnd(animation: Animator) {
        customDialog.dismiss()
        Toast.makeText(dashboard, "Cache Cleared", Toast.LENGTH_SHORT).show()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
