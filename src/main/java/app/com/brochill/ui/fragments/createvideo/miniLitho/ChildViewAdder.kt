/*
 * Places a Button into a LinearLayoutCompat, ConstraintLayout or CardView found by id within
 * container, and the DynamicViewType picks which class is looked up.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import android.widget.Button

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

internal class ChildViewAdder(private val container: LinearLayoutCompat) :
    (DynamicViewType, Int, Button) -> Unit {
    override fun invoke(type: DynamicViewType, id: Int, mView: Button) {
        when (type) {
            DynamicViewType.LINEAR_LAYOUT -> container.findViewById<LinearLayoutCompat>(id).apply {
                addView(mView)
            }
            DynamicViewType.CONSTRAINT_LAYOUT -> container.findViewById<ConstraintLayout>(id).apply {
                addView(mView)
            }
            DynamicViewType.CARD_VIEW -> container.findViewById<CardView>(id).apply {
                addView(mView)
            }
            else -> {}
        }
    }

}
