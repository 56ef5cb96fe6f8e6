package app.com.brochill.ui.activity

import app.com.brochill.helpers.CommentListener

/** CommentListener that ignores the close event. */
class EmptyCommentListener : CommentListener {
    /**
     * Closing the comments here needs no playback resume or cleanup.
     */
    override fun onClose() {}
}
