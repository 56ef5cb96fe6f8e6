package app.com.brochill.ui.fragments.createvideo.miniLitho

import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Adds mView to the container whose view id is i, found under layout. That container must exist
 * there, and mView must not already have a parent, or addView throws.
 */
internal class ImageViewAdder16(private val layout: LinearLayoutCompat) : Function3<DynamicViewType, Int, ImageView, Unit> {
    override fun invoke(type: DynamicViewType, i: Int, mView: ImageView) {
        when (type) {
            DynamicViewType.LINEAR_LAYOUT -> {
                val r = layout.findViewById<LinearLayoutCompat>(i)
                r.addView(mView)
            }
            DynamicViewType.CONSTRAINT_LAYOUT -> {
                val r = layout.findViewById<ConstraintLayout>(i)
                r.addView(mView)
            }
            DynamicViewType.CARD_VIEW -> {
                val r = layout.findViewById<CardView>(i)
                r.addView(mView)
            }
            else -> {
                // Do nothing.
            }
        }
    }
}
