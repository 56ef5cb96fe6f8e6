/*
 * Exposes three argument-free navigation actions from the profile edit destination. Each one wraps
 * a single action id in ActionOnlyNavDirections for use with NavController.navigate, and the
 * private constructor leaves only the companion functions usable.
 */
package app.com.brochill.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.com.brochill.R

class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionNavProfileEditToFollowersFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_profile_edit_to_followersFragment2)

        fun actionNavProfileEditToOneShortVideosFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_profile_edit_to_oneShortVideosFragment2)

        fun actionNavProfileEditToCreateVideoNewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_profile_edit_to_createVideoNewFragment)
    }
}
