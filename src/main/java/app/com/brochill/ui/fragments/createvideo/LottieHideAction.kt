/*
 * After the fragment's lottie duration, marks the animation closed, pauses it and hides its
 * background.
 */
package app.com.brochill.ui.fragments.createvideo

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LottieHideAction(private val fragment: CreateVideoNewFragment): () -> Unit {

    override fun invoke() {
        // Launched in lifecycleScope, so the delayed hide is cancelled if the fragment is
        // destroyed first.
        fragment.lifecycleScope.launch {
            delay(fragment.lottieDuration)
            fragment.closeLottie = true
            fragment.binding.personalizedAnimation.pauseAnimation()
            fragment.binding.personalizedAnimationBg.visibility = View.GONE
        }
    }
}
