/*
 * Pairs a parent comment, its remaining count and a hide/load-more callback; isNotVisible starts
 * false.
 */
package app.com.brochill.network

import app.com.brochill.network.model.CommentItem

data class CommentHideAndLoadMore(
    var remainingComments: Int,
    var commentId: String,
    var commentHideAndLoadMore: OnCommentHideAndLoadMore,
    var parentComment: CommentItem,
    var isNotVisible: Boolean = false
)
