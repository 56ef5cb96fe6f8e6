/*
 * Provides the navigation action from the images category screen to the stories destination as
 * NavDirections without arguments; the class cannot be instantiated.
 */
package com.image.stories.images

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.com.brochill.R

class ImagesCategoryFragmentDirections private constructor() {
  companion object {
    fun actionImagesCategoryFragmentToNavStories(): NavDirections =
        ActionOnlyNavDirections(R.id.action_imagesCategoryFragment_to_nav_stories)
  }
}
