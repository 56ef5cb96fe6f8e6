/*
 * Callback that plays an explosion animation on the fragment's remove-logo button, hides that
 * button and shows the shared reward dialog.
 */
package app.com.brochill.ui.fragments.createvideo

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tyrantgit.explosionfield.ExplosionField

internal class RewardShowAction(private val fragment: CreateVideoNewFragment) :
  () -> Unit {
  override fun invoke() {
            // The explosion and hiding run in the fragment's lifecycle scope, so they are dropped
            // once that lifecycle is destroyed. The dialog call below does not wait for this
            // coroutine.
            fragment.lifecycleScope.launch {
                fragment.binding.removeLogoEditImageBt.let {
                    ExplosionField.attach2Window(fragment.requireActivity()).explode(it)
                }
                fragment.binding.removeLogoEditImageBt.visibility = View.GONE
            }
            CreateVideoNewFragment.rewardDialog.show()
  }
}
