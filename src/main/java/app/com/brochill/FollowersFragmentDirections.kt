/*
 * Provides navigation actions out of the followers screen as NavDirections; each carries only an
 * action id and no arguments, so the destination gets an empty argument set.
 */
package app.com.brochill

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FollowersFragmentDirections private constructor() {
    companion object {
        fun actionFollowersFragmentToStudioDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_followersFragment_to_studio_detail_fragment)

        fun actionFollowersFragmentToStudioDetailFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_followersFragment_to_studio_detail_fragment2)

        fun actionFollowersFragmentToProfileMFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_followersFragment_to_profileMFragment)
    }
}
