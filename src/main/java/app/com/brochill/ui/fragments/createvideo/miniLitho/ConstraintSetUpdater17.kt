/*
 * Rewrites the constraints of one child inside a ConstraintLayout found under layout, using the
 * values in a ConstraintSetData. constraintToId, sc, ec, tc and bc are indices into ids, while
 * currentId is passed to ConstraintSet as the child's view id as it stands. The container's
 * current set is cloned, edited, then applied back.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

internal class ConstraintSetUpdater17(private val layout: LinearLayoutCompat, private val ids: List<Int>) :
    Function1<ConstraintSetData, Unit> {
    override fun invoke(constraintSet: ConstraintSetData) {
        val container = layout.findViewById<ConstraintLayout>(ids[constraintSet.constraintToId!!])
        val set = ConstraintSet()
        set.clone(container)
        with(constraintSet) {
            // Each edge index that is set needs its target side in the matching P field, or !!
            // throws, and the margin is always 0.
            if (sc != null) set.connect(currentId, ConstraintSet.START, ids[sc], scP!!, 0)
            if (ec != null) set.connect(currentId, ConstraintSet.END, ids[ec], ecP!!, 0)
            if (tc != null) set.connect(currentId, ConstraintSet.TOP, ids[tc], tcP!!, 0)
            if (bc != null) set.connect(currentId, ConstraintSet.BOTTOM, ids[bc], bcP!!, 0)
            // With cdr1 16 and cdr2 9 this passes "16:9", so cdr2 must be non-null whenever cdr1
            // is.
            if (cdr1 != null) set.setDimensionRatio(currentId, "$cdr1:${cdr2!!}")
            chp?.let { set.constrainPercentHeight(currentId, it) }
            cwp?.let { set.constrainPercentWidth(currentId, it) }
            vBias?.let { set.setVerticalBias(currentId, it) }
            hBias?.let { set.setHorizontalBias(currentId, it) }
        }
        set.applyTo(container)
    }

}
