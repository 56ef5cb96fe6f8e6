/*
 * Supplies a navigation action with no arguments that moves from the creator profile destination
 * to the short videos destination.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.com.brochill.R

class CreatorProfileFragmentDirections private constructor() {
    companion object {
        fun actionNavProfileCreatorToOneShortVideosFragment2(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_nav_profile_creator_to_oneShortVideosFragment2)
        }
    }
}
