/*
 * Extends LinearLayoutManager so that after every completed layout with children it smooth-scrolls
 * the child nearest the vertical middle until that child is centered, and during each vertical
 * scroll fades children by their distance from the middle. Both passes compare the center line
 * height / 2 with each child's midpoint y + height / 2. Alpha changes only inside
 * scrollVerticallyBy, so children keep their last alpha after a layout without scrolling.
 */
package app.com.brochill.util.helpers

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

class CustomStackLayoutManager(val context: Context) : LinearLayoutManager(context){

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        val centerY = height / 2f
        var minDistance = Float.MAX_VALUE
        // -1 equals RecyclerView.NO_POSITION, so with no children no scroll is started.
        var closestViewPosition = -1

        // Find the view closest to the center of the RecyclerView
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val childCenterY = child.y + child.height / 2f
            val distance = abs(centerY - childCenterY)
            // Strict < keeps the earlier child when two are equally near the center.
            if (distance < minDistance) {
                minDistance = distance
                closestViewPosition = getPosition(child)
            }
        }

        // Scroll to center the closest view
        if (closestViewPosition != RecyclerView.NO_POSITION) {
            val scroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    // The preference is not used for placement; calculateDtToFit centers the
                    // target.
                    return SNAP_TO_START
                }

                override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                    // Returns the shift that moves the view's midpoint onto the box's midpoint: a
                    // view at 100..300 in a 0..1000 box gives 500 − 200 = 300.
                    return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
                }

                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            scroller.targetPosition = closestViewPosition
            startSmoothScroll(scroller)
        }
    }


    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)

        // Calculate the center Y coordinate of the RecyclerView
        val centerY = height / 2f

        // Set alpha for each child view based on its position relative to the center
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val childCenterY = child.y + child.height / 2f
            // With height 1000 the center is 500: a child centered at 200 gets 1 − 300/500 = 0.4,
            // and one centered at the edge gets 0, raised to MIN_ALPHA 0.2.
            val alpha = max(MIN_ALPHA, 1 - abs(centerY - childCenterY) / centerY)
            child.alpha = alpha
        }
        return scrolled
    }
    companion object {
        private const val MIN_ALPHA = 0.2f
    }
}
