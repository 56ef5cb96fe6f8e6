package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.ads.MediaView

/**
 * Adds the MediaView to the container with view id i under layout. Types other than the three
 * containers add nothing, and mView must not already have a parent.
 */
internal class MediaViewAdder18(private val layout: LinearLayoutCompat) :
    Function3<DynamicViewType, Int, MediaView, Unit> {
    override fun invoke(type: DynamicViewType, i: Int, mView: MediaView) {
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
                // Do nothing
            }
        }
    }
}
