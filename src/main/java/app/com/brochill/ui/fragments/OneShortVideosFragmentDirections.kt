/*
 * Supplies the single navigation action from the short-videos screen to the studio detail screen.
 */
package app.com.brochill.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.com.brochill.R

public class OneShortVideosFragmentDirections private constructor() {
  public companion object {
    /**
     * The action takes no arguments, so ActionOnlyNavDirections carries only the action id.
     */
    public fun actionOneShortVideosFragmentToStudioDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_oneShortVideosFragment_to_studio_detail_fragment)
  }
}
