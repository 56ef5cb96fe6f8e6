/*
 * Asks ListFragment for the next image page once a vertical list comes to rest at its bottom edge,
 * and only while the fragment's isLoadMore is true.
 */
package app.com.brochill.ui.fragments.search

import android.util.Log
import android.widget.AbsListView
import androidx.recyclerview.widget.RecyclerView

class InitDataHomeScrollListener(private val fragment:ListFragment): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // canScrollVertically(1) is false at the bottom. The AbsListView idle constant has the
        // same value, 0, as RecyclerView's idle state.
        if (!recyclerView.canScrollVertically(1)
            && newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            Log.d("-----", "end :"+fragment.pageNo)
            if(fragment.isLoadMore){
                // Marks the load as running so the listeners that check isLoading hold back.
                // getImagesList bumps pageNo itself.
                fragment.isLoading=true;
                fragment.getImagesList()
            }
        }
    }

}
