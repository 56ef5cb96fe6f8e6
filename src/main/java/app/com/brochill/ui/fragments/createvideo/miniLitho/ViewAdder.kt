/*
 * Attaches a CardView as the last child of a layout found by view id under the container. The type
 * chooses the class used for the lookup.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

class ViewAdder(val container: LinearLayoutCompat) : (DynamicViewType, Int, CardView) -> Unit {
    /**
     * id is a raw view id and must exist under the container. Any DynamicViewType not named below
     * leaves the card unattached.
     */
    override fun invoke(type: DynamicViewType, id: Int, view: CardView) {
        when (type) {
            DynamicViewType.LINEAR_LAYOUT -> {
                container.findViewById<LinearLayoutCompat>(id).addView(view)
            }
            DynamicViewType.CONSTRAINT_LAYOUT -> {
                container.findViewById<ConstraintLayout>(id).addView(view)
            }
            DynamicViewType.CARD_VIEW -> {
                container.findViewById<CardView>(id).addView(view)
            }
            else -> {
            }
        }
    }
}
