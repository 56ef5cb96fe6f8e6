package app.com.brochill.ui.fragments.createvideo.miniLitho

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Adds the TextView to the container with view id containerId, found under layout. That container must
 * exist, and mView must not already have a parent.
 */
internal class TextViewAdder4(private val layout: LinearLayoutCompat) : Function3<DynamicViewType, Int, TextView, Unit> {
    override fun invoke(type: DynamicViewType, containerId: Int, mView: TextView) {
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
