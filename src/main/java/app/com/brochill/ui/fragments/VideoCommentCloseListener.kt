/*
 * Pops the activity back stack, ignoring IllegalStateException, then nulls videoCommentsFragment
 * so the next comments tap creates a new instance.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.helpers.CommentListener
import app.com.brochill.util.Utils

class VideoCommentCloseListener(val fragment: PlayVideoFragment) : CommentListener{
    override fun onClose() {
        Utils.log("onClose")
        try{
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }catch (_ : IllegalStateException){}

        fragment.videoCommentsFragment = null
    }
}
