/*
 * Rewrites the constraints of one view inside a ConstraintLayout under the container, as described
 * by a ConstraintSetData. A null field leaves its attribute as the layout already has it. Index
 * fields choose entries of ids, whereas currentId is used unchanged as the view id.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

// Applies the constraints described by a ConstraintSetData to a view inside the container's ConstraintLayout.
class ConstraintSetApplier3(private val container: LinearLayoutCompat, private val ids: List<Int>) :
    Function1<ConstraintSetData, Unit> {


    override fun invoke(constraintSet: ConstraintSetData) {
        // Here constraintToId is a position in ids, and it must be non-null and in range. The view
        // it yields must be a ConstraintLayout.
        val observeChild = container.findViewById<ConstraintLayout>(ids[constraintSet.constraintToId!!])
        val cs = ConstraintSet()
        cs.clone(observeChild)

        if (constraintSet.sc != null) {
            // The END-style pairing holds here too: sc picks the target id from ids and scP its
            // side. A set sc with a null scP throws, and the margin is always zero.
            cs.connect(constraintSet.currentId, ConstraintSet.START, ids[constraintSet.sc!!], constraintSet.scP!!, 0)
        }
        if (constraintSet.ec != null) {
            cs.connect(constraintSet.currentId, ConstraintSet.END, ids[constraintSet.ec!!], constraintSet.ecP!!, 0)
        }
        if (constraintSet.tc != null) {
            cs.connect(constraintSet.currentId, ConstraintSet.TOP, ids[constraintSet.tc!!], constraintSet.tcP!!, 0)
        }
        if (constraintSet.bc != null) {
            cs.connect(constraintSet.currentId, ConstraintSet.BOTTOM, ids[constraintSet.bc!!], constraintSet.bcP!!, 0)
        }
        if (constraintSet.cdr1 != null) {
            // A non-null cdr1 with a null cdr2 throws; otherwise both are joined by a colon into
            // the ratio text.
            cs.setDimensionRatio(constraintSet.currentId, "" + constraintSet.cdr1!! + ":" + constraintSet.cdr2!!)
        }
        if (constraintSet.chp != null) {
            cs.constrainPercentHeight(constraintSet.currentId, constraintSet.chp!!)
        }
        if (constraintSet.cwp != null) {
            cs.constrainPercentWidth(constraintSet.currentId, constraintSet.cwp!!)
        }
        if (constraintSet.vBias != null) {
            cs.setVerticalBias(constraintSet.currentId, constraintSet.vBias!!)
        }
        if (constraintSet.hBias != null) {
            cs.setHorizontalBias(constraintSet.currentId, constraintSet.hBias!!)
        }
        // Edits exist only on the copy until this call applies them to the layout.
        cs.applyTo(observeChild)

    }
}
