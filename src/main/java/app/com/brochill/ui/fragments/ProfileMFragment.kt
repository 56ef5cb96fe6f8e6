/*
 * Acts as a routing screen for the profile tab. When its view is created, it checks login state
 * and creator status, then navigates to the creator profile, the editable profile or the sign-in
 * destination. Each jump pops the destination that is current at call time off the back stack.
 * When the host activity is a Dashboard, it also switches the bottom navigation to its
 * non-transparent theme.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import app.com.brochill.R
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils

class ProfileMFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile_m, container, false)

        if (AuthUtils().isUserLogin()) {
            if (AppPreferences.getInstance().IsCreatorLogin()) {
                findNavController().navigate(R.id.nav_profile_creator, null, redirectOptions())
                Utils.log("creator login from ProfileMFrag.")
            }
            else {
                Utils.log("NON-creator login from ProfileMFrag.")
                findNavController().navigate(R.id.nav_profile_edit, null, redirectOptions())
            }

        } else {
            findNavController().navigate(R.id.nav_profile_sign, null, redirectOptions())
        }

        if (activity is Dashboard) {
            val dashboard = activity as Dashboard
            dashboard.changeBottomNavigationTheme(transparent = false)
        }

        return view
    }

    private fun redirectOptions(): NavOptions {
        // With no current destination the id falls back to -1. setPopUpTo with inclusive true
        // removes the current destination itself before the new one is added.
        val currentId = findNavController().currentDestination?.id ?: -1
        return NavOptions.Builder().setPopUpTo(currentId, true).build()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            ProfileMFragment()

    }
}
