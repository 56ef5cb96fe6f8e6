/*
 * Callback to hide a comment or load more for a given CommentItem.
 */
package app.com.brochill.network

import app.com.brochill.network.model.CommentItem

interface OnCommentHideAndLoadMore{
    fun hideComment()
    fun loadMoreComments(commentItem: CommentItem)
}
