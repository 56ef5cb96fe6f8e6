/*
 * Takes each comment total reported to this observer, stores it on one image model, and asks the
 * image adapter to redraw only the row at pos.
 */
package app.com.brochill.ui.activity

import androidx.lifecycle.Observer
import app.com.brochill.ui.fragments.images.ImagesModel
import app.com.brochill.ui.fragments.images.adapters.ImageHomeAdapter
import app.com.brochill.util.Utils

class ImageCommentCountObserver<T>(private val imgModel:ImagesModel,private val adapter:ImageHomeAdapter,private val pos:Int) : Observer<Int?> {

    override fun onChanged(total: Int?) {
        Utils.log("total comments from dashboard: $total")
        // A null total is written through unchanged.
        imgModel.total_comments =total
        adapter.notifyItemChanged(pos)
    }
}
