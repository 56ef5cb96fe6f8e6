package app.com.brochill.ui.fragments.createvideo.miniLitho

import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Adds mView to the container whose view id is containerId, found under layout. That container must exist
 * there, and mView must not already have a parent, or addView throws.
 */
internal class ImageViewAdder16(private val layout: LinearLayoutCompat) : Function3<DynamicViewType, Int, ImageView, Unit> {
    override fun invoke(type: DynamicViewType, containerId: Int, mView: ImageView) {
        when (type) {
            DynamicViewType.LINEAR_LAYOUT -> {
                val container = layout.findViewById<LinearLayoutCompat>(containerId)
                container.addView(mView)
            }
            DynamicViewType.CONSTRAINT_LAYOUT -> {
                val container = layout.findViewById<ConstraintLayout>(containerId)
                container.addView(mView)
            }
            DynamicViewType.CARD_VIEW -> {
                val container = layout.findViewById<CardView>(containerId)
                container.addView(mView)
            }
            else -> {
                // Do nothing.
            }
        }
    }
}
