/*
 * Click listener that plays the button_effect animation on the clicked view. It is open so
 * subclasses can add their own click handling.
 */
package com.image.stories.images.Utils

import android.view.View
import android.view.animation.AnimationUtils

import com.image.stories.R

open class CustomEffectTouchListener: View.OnClickListener {
     override fun onClick(view: View) {
        val an = AnimationUtils.loadAnimation(view.context, R.anim.button_effect)
        view.startAnimation(an)
    }
}
