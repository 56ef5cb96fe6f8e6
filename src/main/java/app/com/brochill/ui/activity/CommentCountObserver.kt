/*
 * Takes each comment total reported to this observer, stores it on one video item, and asks the
 * adapter to redraw just that row.
 */
package app.com.brochill.ui.activity

import androidx.lifecycle.Observer
import app.com.brochill.network.model.QuizItem
import app.com.brochill.ui.adapter.ShortVideosAdapter
import app.com.brochill.util.Utils

class CommentCountObserver<T>(private val video:QuizItem,private val adapter:ShortVideosAdapter,private val position:Int) : Observer<Int?> {

    override fun onChanged(total: Int?) {
        Utils.log("total comments from dashboard: $total")
        // A null total is stored as is, clearing the item's count.
        video.totalComments=total
        adapter.notifyItemChanged(position)
    }
}
