/*
 * Shows one question in a bottom sheet. onCreate decodes the "dataPointsData" argument into a
 * ParentQuestion and picks its bottom-sheet ParentUi, and it throws if nothing decodes.
 * onCreateDialog then inflates the binding, sizes and styles the sheet, and hands the question,
 * activity, binding and lifecycleScope to DataPointsView, whose close callback dismisses the
 * sheet. onDismiss reports the question id back to that view. parentQuestion must be set in
 * onCreate before onCreateDialog reads it.
 */
package com.data.userdata.ui.views.customView.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.ParentUi
import com.data.userdata.databinding.DataPointsViewBinding
import com.data.userdata.ui.views.customView.view.ContainerType
import com.data.userdata.ui.views.customView.view.DataPointsView
import com.data.userdata.util.Utils
import com.data.userdata.util.Utils.toColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.serialization.decodeFromString

internal class DataPointsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: DataPointsViewBinding? = null
    private lateinit var parentQuestion: ParentQuestion
    private var parentUi: ParentUi? = null
    private var dataPointsView: DataPointsView? = null
    /**
     * Throws if read before onCreateDialog assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.vlog("opened DataPointsBottomSheet to ask question")
        // Retrieve the questionJson from the arguments and decode it
        val question: ParentQuestion? = arguments?.getString("dataPointsData")?.let { questionJson ->
            try {
                Utils.json.decodeFromString<ParentQuestion>(questionJson)
            } catch (e: Exception) {
                Utils.vlog("string failed to decode $questionJson", Log.ERROR)
                null
            }
        }
        // parentUi is chosen for ContainerType.BOTTOM_SHEET, so its height, cancellable flag and
        // background apply to this container only.
        question?.apply {
            this@DataPointsBottomSheet.parentQuestion = this
            this@DataPointsBottomSheet.parentUi = Utils.getProperParentUi(this.ui, ContainerType.BOTTOM_SHEET)
        }

        // A missing argument and a decode failure both end here, so the fragment is never created
        // with parentQuestion unset.
        if (question == null) {
            Utils.vlog("question data not found inside DataPointsBottomSheet", Log.ERROR)
            throw IllegalArgumentException("question data not found")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        _binding = DataPointsViewBinding.inflate(LayoutInflater.from(dialog.context))
        dialog.setContentView(binding.root)

        if (::parentQuestion.isInitialized) {
            // The Material container that wraps the content; its CoordinatorLayout params carry
            // the BottomSheetBehavior that setHeightOfSheet adjusts.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
            setHeightOfSheet(bottomSheet, parentUi?.height)
            isCancelable = parentUi?.cancellable ?: true
            // Clearing the container background on show lets the rounded drawable on binding.root
            // show at the corners instead of a square backdrop.
            dialog.setOnShowListener {
                // Set the transparent background color here
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            }
            setCurvedCorners(binding.root, parentUi?.backGround?.parentColor , parentUi?.backGround?.cornerRadius?.toFloat())
        }else {
            Utils.vlog("parentQuestion not initialized in DataPointsBottomSheet", Log.ERROR)
        }

        dataPointsView = DataPointsView(ContainerType.BOTTOM_SHEET, parentQuestion, requireActivity(),binding, lifecycleScope).also {
            // The callback passed here lets DataPointsView close the sheet itself, and onDismiss
            // still runs afterwards.
            it.initViews {
                try {
                    dismiss()
                } catch (e: Exception) {
                    Utils.vlog("exception while close bs", Log.ERROR)
                }
            }
        }

        return dialog
    }

    /**
     * With a display height of 2000 px: 0.5 gives 1000, 1 gives 2000, 250 gives 800, 2500 is
     * capped at 2000, and null or a value of 0 or less gives 800.
     */
    private fun setHeightOfSheet(contentView: View, height: Float?) {
        // Values above 1 are pixels, values up to 1 are a fraction of the display height
        var sheetHeight = resources.displayMetrics.heightPixels
        height?.let {
            sheetHeight = if (height > 1){
                if (height > 300){
                    if (height > sheetHeight)
                        sheetHeight
                    else
                        height.toInt()
                }else{
                    800
                }
            } else if(height == 1f) {
                sheetHeight
            }else if (height > 0){
                (sheetHeight * height).toInt()
            }else {
                800
            }
        } ?: run { sheetHeight = 800 }
        contentView.setBackgroundColor(Color.TRANSPARENT)
        val params = contentView.layoutParams as CoordinatorLayout.LayoutParams
        params.height = sheetHeight
        contentView.layoutParams = params
        (params.behavior as? BottomSheetBehavior<*>)?.let {
            it.peekHeight = sheetHeight
            it.skipCollapsed = true
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.isDraggable = false
        }

    }

    /**
     * Runs on every dismissal path, whether the view's callback, back press or outside touch, so
     * DataPointsView always learns the question id that closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dataPointsView?.let {
            it.containerDismissed(parentQuestion.parentQuestionId)
        }
        super.onDismiss(dialog)
    }
    private fun setCurvedCorners(view: View, color: String?, mRadius: Float?) {
        val radius = mRadius ?: 70f
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // Falls back to white when toColor yields null for a missing or unparsable color string.
        shape.setColor(color.toColor() ?: resources.getColor(android.R.color.white)) // Set the background color
        // GradientDrawable reads radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded.
        shape.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        view.background = shape
    }
}
