/*
 * Applies a ConstraintSetData to a ConstraintLayout under layout: the layout's constraints are
 * cloned, the entry's edges, ratio, percent sizes and biases are set for currentId, and the result
 * is applied back. Positions in the entry, except currentId, are indices into ids.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

internal class ConstraintSetUpdater3(private val layout: LinearLayoutCompat, private val ids: List<Int>) :
    Function1<ConstraintSetData, Unit> {
    override fun invoke(constraintSet: ConstraintSetData) {
        // constraintToId must be non-null and a valid index into ids, or this line throws before
        // anything changes.
        val container = layout.findViewById<ConstraintLayout>(ids[constraintSet.constraintToId!!])
        val set = ConstraintSet()
        set.clone(container)
        with(constraintSet) {
            // The target side comes from the matching P field, which !! requires once the edge
            // index is set, and the margin is fixed at 0.
            if (sc != null) set.connect(currentId, ConstraintSet.START, ids[sc], scP!!, 0)
            if (ec != null) set.connect(currentId, ConstraintSet.END, ids[ec], ecP!!, 0)
            if (tc != null) set.connect(currentId, ConstraintSet.TOP, ids[tc], tcP!!, 0)
            if (bc != null) set.connect(currentId, ConstraintSet.BOTTOM, ids[bc], bcP!!, 0)
            if (cdr1 != null) set.setDimensionRatio(currentId, "$cdr1:${cdr2!!}")
            chp?.let { set.constrainPercentHeight(currentId, it) }
            cwp?.let { set.constrainPercentWidth(currentId, it) }
            vBias?.let { set.setVerticalBias(currentId, it) }
            hBias?.let { set.setHorizontalBias(currentId, it) }
        }
        set.applyTo(container)
    }
}
