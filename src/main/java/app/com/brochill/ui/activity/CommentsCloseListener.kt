/*
 * When the comments view reports it closed, marks that video as playing again and redraws its row
 * so the change is shown.
 */
package app.com.brochill.ui.activity

import app.com.brochill.helpers.CommentListener
import app.com.brochill.network.model.QuizItem
import app.com.brochill.ui.adapter.ShortVideosAdapter

class CommentsCloseListener(private val video:QuizItem,private val adapter:ShortVideosAdapter,private val position:Int):CommentListener {
    override fun onClose() {
        video.playing=true
        adapter.notifyItemChanged(position)
    }

}
