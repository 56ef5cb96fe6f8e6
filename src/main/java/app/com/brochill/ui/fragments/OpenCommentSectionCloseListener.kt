/*
 * Close handler for the comments fragment: it pops the back stack, then clears
 * videoCommentsFragment, even when the pop threw IllegalStateException, so CommentSectionOpener
 * builds a fresh one next time.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.helpers.CommentListener
import app.com.brochill.util.Utils

class OpenCommentSectionCloseListener(val fragment: PlayVideoFragment) :
    CommentListener {
    override fun onClose() {
        Utils.log("onClose")
        try {
            fragment.requireActivity().supportFragmentManager.popBackStack()
        } catch (_: IllegalStateException) {
        }

        fragment.videoCommentsFragment = null
    }
}
