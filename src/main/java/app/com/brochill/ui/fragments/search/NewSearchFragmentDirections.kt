/*
 * Provides the one navigation action from the search screen to the search fragment, as
 * argument-free NavDirections.
 */
package app.com.brochill.ui.fragments.search

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.com.brochill.R

/**
 * The private constructor leaves the companion's factory as the only way in.
 */
class NewSearchFragmentDirections private constructor() {
  companion object {
    fun actionNavSearchToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_search_to_searchFragment)
  }
}
