/*
 * Callback that hides the fragment's remove-watermark view, then shows the reward dialog shared
 * through the fragment's companion.
 */
package app.com.brochill.ui.fragments.createvideo

import android.view.View

internal class RemoveWatermarkAction(private val fragment: CreateVideoNewFragment) :
  () -> Unit {
  override fun invoke() {
    fragment.binding.removeWaterMark.visibility = View.GONE
    CreateVideoNewFragment.rewardDialog.show()
  }
}
