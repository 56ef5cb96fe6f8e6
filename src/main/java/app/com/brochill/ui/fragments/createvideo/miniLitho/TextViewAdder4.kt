package app.com.brochill.ui.fragments.createvideo.miniLitho

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Adds the TextView to the container with view id i, found under layout. That container must
 * exist, and mView must not already have a parent.
 */
internal class TextViewAdder4(private val layout: LinearLayoutCompat) : Function3<DynamicViewType, Int, TextView, Unit> {
    override fun invoke(type: DynamicViewType, i: Int, mView: TextView) {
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
