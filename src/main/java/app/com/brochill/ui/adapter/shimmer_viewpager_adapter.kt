package app.com.brochill.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages a ViewPager through placeholder views that already stand in the layout (the studio page's
 * shimmer tabs), in the order their ids are inserted.
 */
class shimmer_viewpager_adapter : PagerAdapter() {

    private val viewIds: MutableList<Int> = ArrayList()

    fun insertViewId(id: Int) {
        viewIds.add(id)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View = container.findViewById(viewIds[position])
            ?: container.rootView.findViewById(viewIds[position])
        // A placeholder laid out beside the pager, not inside it, is moved into the pager.
        if (view.parent !== container) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The placeholders belong to the layout and stay in it.
    }

    override fun getCount(): Int = viewIds.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
