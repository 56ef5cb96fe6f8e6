/*
 * Shows one question in a plain dialog, following the same flow as the bottom sheet. onCreate
 * decodes the "dataPointsData" argument and picks the DIALOG_BOX ParentUi, and it throws when
 * nothing decodes. onCreateView inflates the shared binding. onViewCreated sizes the window, sets
 * cancellability and builds DataPointsView with a callback that dismisses the dialog. onDismiss
 * passes the question id back to that view, and getTheme supplies the window style.
 */
package com.data.userdata.ui.views.customView.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.data.userdata.R
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.ParentUi
import com.data.userdata.databinding.DataPointsViewBinding
import com.data.userdata.ui.views.customView.view.ContainerType
import com.data.userdata.ui.views.customView.view.DataPointsView
import com.data.userdata.util.Utils
import kotlinx.serialization.decodeFromString

internal class DataPointsDialog : DialogFragment() {

    private var _binding: DataPointsViewBinding? = null
    private lateinit var parentQuestion: ParentQuestion
    private var parentUi: ParentUi? = null
    /**
     * Valid only after onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private var dataPointsView: DataPointsView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.vlog("opened DataPointsDialog to ask question")
        // Retrieve the questionJson from the arguments and decode it
        val question: ParentQuestion? = arguments?.getString("dataPointsData")?.let { questionJson ->
            try {
                Utils.json.decodeFromString<ParentQuestion>(questionJson)
            } catch (e: Exception) {
                Utils.vlog("string failed to decode $questionJson", Log.ERROR)
                null
            }
        }
        question?.apply {
            this@DataPointsDialog.parentQuestion = this
            this@DataPointsDialog.parentUi = Utils.getProperParentUi(this.ui, ContainerType.DIALOG_BOX)
        }
        // A missing argument and a decode failure both throw here, so the later steps run only
        // with parentQuestion set.
        if (question == null) {
            Utils.vlog("question data not found inside DataPointsDialog", Log.ERROR)
            throw IllegalArgumentException("question data not found")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passing false leaves attaching the view to the fragment, which adds the returned root
        // itself.
        _binding = DataPointsViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (::parentQuestion.isInitialized) {
            // Runs after the dialog exists, so the window it resizes is the one being shown.
            setHeightOfSheet(parentUi?.height)
            isCancelable = parentUi?.cancellable ?: true
        }else {
            Utils.vlog("parentQuestion not initialized in DataPointsDialog", Log.ERROR)
        }
        dataPointsView = DataPointsView(ContainerType.DIALOG_BOX, parentQuestion, requireActivity(),binding, lifecycleScope).also {
            // The callback lets DataPointsView close the dialog, and onDismiss then reports the
            // question id.
            it.initViews {
                try {
                    dismiss()
                } catch (e: Exception) {
                    Utils.vlog("exception while close dialog", Log.ERROR)
                }
            }
        }

    }


    /**
     * Same mapping as the bottom sheet: on a 2000 px display, 0.25 gives 500, 400 gives 400, 100
     * gives 800, and null gives 800.
     */
    private fun setHeightOfSheet(height: Float?) {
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

        // Width always fills the screen and only the height follows ParentUi; with no dialog the
        // call is skipped.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            sheetHeight
        )

    }

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }

    /**
     * Runs on every dismissal path, so containerDismissed is called whether the view, the user or
     * a cancel closed the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dataPointsView?.let {
            it.containerDismissed(parentQuestion.parentQuestionId)
        }
        super.onDismiss(dialog)
    }
}
