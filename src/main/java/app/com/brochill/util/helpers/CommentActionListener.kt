package app.com.brochill.util.helpers

import app.com.brochill.network.model.CommentItem

/**
 * Actions the comments adapter reports by name ("comment", "removeLike", "reply", "reply_other",
 * "edit", "copy", "delete", "learn_more"), for a comment or for a reply, with the id they act on.
 */
interface CommentActionListener {
    fun onUserWantsTo(comment: CommentItem?, position: Int, performThisAction: String?, commentId: String?)
    fun onReplyUserWantsTo(reply: CommentItem?, position: Int, performThisAction: String?, commentId: String?)
    fun loadMore(position: Int, currentListSize: Int)
}
