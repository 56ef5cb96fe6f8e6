package app.com.brochill.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import app.com.brochill.R

import com.airbnb.lottie.LottieAnimationView

/**
 * Plays the loading animation once in a see-through dialog over the screen while the next screen
 * opens; the dialog closes when the animation ends, or after MAX_SHOW_MS at the latest.
 */
object LottieLoader {
    private const val MAX_SHOW_MS = 3000L

    @JvmStatic
    fun startLottieDialog(activity: FragmentActivity) {
        if (activity.isFinishing || activity.isDestroyed) return
        val size = (160 * activity.resources.displayMetrics.density).toInt()
        val animation = LottieAnimationView(activity)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(animation, ViewGroup.LayoutParams(size, size))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)

        val close = Runnable {
            if (dialog.isShowing && !activity.isDestroyed) dialog.dismiss()
        }
        // An animation that cannot be read just leaves the dialog to its time limit.
        animation.setFailureListener { e -> Utils.log("loader animation failed: ${e.message}") }
        animation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(a: Animator) {
                close.run()
            }
        })
        animation.setAnimation(R.raw.default_loader)
        animation.repeatCount = 0
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && dialog.isShowing) dialog.dismiss()
        })
        dialog.show()
        animation.playAnimation()
        animation.postDelayed(close, MAX_SHOW_MS)
    }
}
