/*
 * Pops the activity's back stack on close, ignoring IllegalStateException, for example from
 * requireActivity on a detached fragment.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.helpers.CommentListener

class FragmentCloseListener(
    private val fragment: PlayVideoFragment
) : CommentListener {
    override fun onClose() {
        try {
            fragment.requireActivity().supportFragmentManager.popBackStack()
        } catch (_: IllegalStateException) {
        }
    }
}
