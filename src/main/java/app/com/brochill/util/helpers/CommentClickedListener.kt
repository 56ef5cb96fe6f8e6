package app.com.brochill.util.helpers

import app.com.brochill.network.model.CommentItem

/**
 * Implemented by the screens that host the comments panel; the panel asks them to open the
 * replies of a comment.
 */
interface CommentClickedListener {
    fun onUserWantsReply(comment: CommentItem?, action: Boolean, position: Int)
}
