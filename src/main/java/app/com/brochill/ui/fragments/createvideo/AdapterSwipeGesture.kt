/*
 * Base ItemTouchHelper callback allowing left and right for both dragging and swiping; subclasses
 * must still implement onMove.
 */
package app.com.brochill.ui.fragments.createvideo

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

abstract class AdapterSwipeGesture : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
) {

    /**
     * Empty, so a finished swipe does nothing unless overridden.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

}
