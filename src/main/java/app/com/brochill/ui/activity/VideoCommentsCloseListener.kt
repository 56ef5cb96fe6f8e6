package app.com.brochill.ui.activity

import app.com.brochill.helpers.CommentListener
import app.com.brochill.ui.adapter.ShortVideosAdapter

/**
 * On closing the comments, resumes the [holder]'s video and clears the
 * [dashboard]'s reference to the comments fragment.
 */
class VideoCommentsCloseListener(
    private val holder: ShortVideosAdapter.FeedViewHolder,
    private val dashboard: Dashboard
) : CommentListener {
    override fun onClose() {
        // Resumes the holder's video first, then clears the dashboard's fragment reference.
        holder.playVideoForComments()
        dashboard.videoCommentsFragment = null
    }
}
