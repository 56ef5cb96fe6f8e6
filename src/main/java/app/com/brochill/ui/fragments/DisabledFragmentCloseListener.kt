/*
 * Closes the disabled-comments screen by popping the activity's back stack, ignoring
 * IllegalStateException, such as when the fragment is detached.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.helpers.CommentListener
import app.com.brochill.util.Utils

class DisabledFragmentCloseListener(val fragment: PlayVideoFragment) :
    CommentListener {
    override fun onClose() {
        Utils.log("onClose")
        try {
            fragment.requireActivity().supportFragmentManager.popBackStack()
        } catch (_: IllegalStateException) {
        }
    }
}
