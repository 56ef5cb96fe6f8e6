package app.com.brochill.ui.fragments

import androidx.fragment.app.Fragment

/**
 * A tab page that reloads its content when its tab is tapped again.
 */
abstract class BaseFragment : Fragment() {
    abstract fun onBaseRefresh()
}
