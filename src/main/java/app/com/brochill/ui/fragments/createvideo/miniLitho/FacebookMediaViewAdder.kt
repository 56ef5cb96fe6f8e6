/*
 * Attaches a Facebook MediaView as the last child of a layout found by view id under the
 * container. The type picks the class used for the lookup.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.ads.MediaView

class FacebookMediaViewAdder(val container: LinearLayoutCompat) : (DynamicViewType, Int, MediaView) -> Unit {
    /**
     * id is a raw view id, not an index, and must exist under the container. Any DynamicViewType
     * not listed leaves the view unattached.
     */
    override fun invoke(type: DynamicViewType, id: Int, view: MediaView) {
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
