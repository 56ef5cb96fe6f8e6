/*
 * Connects the endless-scroll base class to ListFragment for customizable lists. Each page
 * reported by onLoadMore moves the fragment's shared pageNo on by one, then fetches that page.
 */
package app.com.brochill.ui.fragments.search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.Utils

class InitDataLoadMoreListener(manager: GridLayoutManager?,private val fragment: ListFragment):
    KtEndlessRecyclerViewScrollListener(manager ) {
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        Utils.log("from rv scoller listener:  page: "+page)
        // Page 0 never fetches, and no page fetches while isLoadMore is false.
        if(page!=0 && fragment.isLoadMore){
            // The bump has to come first, because getCustomisableList requests whatever pageNo
            // currently holds.
            fragment.pageNo +=1
            Utils.log("pageNo from rv scoller listener: "+fragment.pageNo+ " page: "+page)
            fragment.getCustomisableList();
        }
    }
}
