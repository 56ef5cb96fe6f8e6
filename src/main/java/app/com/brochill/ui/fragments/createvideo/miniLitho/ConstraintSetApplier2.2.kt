/*
 * Takes a ConstraintSetData, finds the ConstraintLayout it targets through the ids list, and adds
 * side connections, a dimension ratio, percent sizes and biases for the view whose id is
 * currentId. Starting from a clone keeps the constraints already set on the other children.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

internal class ConstraintSetApplier2(private val container: LinearLayoutCompat, private val ids: List<Int>) :
    (ConstraintSetData) -> Unit {
    override fun invoke(constraintSet: ConstraintSetData) {
        val layout = container.findViewById<ConstraintLayout>(ids[constraintSet.constraintToId!!])
        ConstraintSet().apply {
            clone(layout)
            // sc indexes ids and scP names the side to attach to. For example, sc = 0 with scP =
            // ConstraintSet.END pins this view's start to the end of view ids[0] with zero margin.
            // scP must be set whenever sc is.
            constraintSet.sc?.let { connect(constraintSet.currentId, ConstraintSet.START, ids[it], constraintSet.scP!!, 0) }
            constraintSet.ec?.let { connect(constraintSet.currentId, ConstraintSet.END, ids[it], constraintSet.ecP!!, 0) }
            constraintSet.tc?.let { connect(constraintSet.currentId, ConstraintSet.TOP, ids[it], constraintSet.tcP!!, 0) }
            constraintSet.bc?.let { connect(constraintSet.currentId, ConstraintSet.BOTTOM, ids[it], constraintSet.bcP!!, 0) }
            constraintSet.cdr1?.let { setDimensionRatio(constraintSet.currentId, "$it:${constraintSet.cdr2!!}") }

            constraintSet.chp?.let { constrainPercentHeight(constraintSet.currentId, it) }
            constraintSet.cwp?.let { constrainPercentWidth(constraintSet.currentId, it) }

            constraintSet.vBias?.let { setVerticalBias(constraintSet.currentId, it) }
            constraintSet.hBias?.let { setHorizontalBias(constraintSet.currentId, it) }
            applyTo(layout)
        }
    }

}
