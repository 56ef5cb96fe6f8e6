package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/**
 * Adds the button to the container whose view id is containerId under layout. Any other type adds nothing.
 * The button must not already have a parent, or addView throws.
 */
internal class MaterialButtonAdder30(private val layout: LinearLayoutCompat) :
    Function3<DynamicViewType, Int, MaterialButton, Unit> {
    override fun invoke(type: DynamicViewType, containerId: Int, mView: MaterialButton) {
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
