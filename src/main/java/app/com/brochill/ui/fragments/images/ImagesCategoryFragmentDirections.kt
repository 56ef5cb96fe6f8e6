/*
 * Gives the navigation action from the image category screen to the stories destination; it
 * carries no arguments.
 */
package app.com.brochill.ui.fragments.images

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.com.brochill.R

class ImagesCategoryFragmentDirections private constructor() {
    companion object {
        fun actionImagesCategoryFragmentToNavStories(): NavDirections =
            ActionOnlyNavDirections(R.id.action_imagesCategoryFragment_to_nav_stories)
    }
}
