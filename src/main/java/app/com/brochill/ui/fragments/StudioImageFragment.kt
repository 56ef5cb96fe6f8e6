/*
 * Declares a Fragment with no view or behaviour of its own.
 */
package app.com.brochill.ui.fragments

import androidx.fragment.app.Fragment

class StudioImageFragment : Fragment() {
}
