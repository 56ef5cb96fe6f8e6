/*
 * Supplies an argument-free navigation action from the stories destination to the images category
 * destination.
 */
package app.com.brochill.ui.fragments.images

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.com.brochill.R

class ImageHomeFragmentDirections private constructor() {
    companion object {
        fun actionNavStoriesToImagesCategoryFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_nav_stories_to_imagesCategoryFragment)
        }
    }
}
