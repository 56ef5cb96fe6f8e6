package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/**
 * Adds the button to the container whose view id is i under layout. Any other type adds nothing.
 * The button must not already have a parent, or addView throws.
 */
internal class MaterialButtonAdder30(private val layout: LinearLayoutCompat) :
    Function3<DynamicViewType, Int, MaterialButton, Unit> {
    override fun invoke(type: DynamicViewType, i: Int, mView: MaterialButton) {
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
