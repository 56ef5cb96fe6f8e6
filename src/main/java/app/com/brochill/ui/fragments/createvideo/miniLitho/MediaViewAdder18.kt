package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.ads.MediaView

/**
 * Adds the MediaView to the container with view id containerId under layout. Types other than the three
 * containers add nothing, and mView must not already have a parent.
 */
internal class MediaViewAdder18(private val layout: LinearLayoutCompat) :
    Function3<DynamicViewType, Int, MediaView, Unit> {
    override fun invoke(type: DynamicViewType, containerId: Int, mView: MediaView) {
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
                // Do nothing
            }
        }
    }
}
