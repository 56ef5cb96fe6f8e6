/*
 * Shows a transparent bottom-sheet menu with report, cancel and save actions for one image.
 * newInstance stores the inputs in companion-object fields instead of fragment arguments, so every
 * instance shares them and they must be set before the view is created. onCreateView inflates the
 * layout, sets the save label from the model's is_saved flag, and sends clicks to the adapter's
 * report and save listeners. Transparency is applied to the root view, to its parent and, once the
 * dialog is shown, to the design_bottom_sheet container.
 */
package com.image.stories.images.component

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.image.stories.R
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.models.ImagesModel

class ImageScreenMenuBottomSheetFragment : BottomSheetDialogFragment() {


    private lateinit var reportTextView: TextView
    private lateinit var cancelTextView: TextView
    private lateinit var savedTextView: TextView



    /**
     * These are static, so each newInstance call overwrites the previous values. The
     * three-argument overload leaves imageModel, onSaveListener and pos as they were.
     */
    companion object {
        lateinit var report: ImageView
        lateinit var imageId: String
        lateinit var imageModel: ImagesModel
        var onItemSelectedNew: ImageHomeAdapterNew.ReportListener? = null
        var onSaveListener: ImageHomeAdapterNew.SavedListener? = null
        var pos : Int? = -1

        /**
         * Checks the lateinit state so the label code never reads imageModel before it is
         * assigned, which would throw.
         */
        private fun hasImageModel() = this::imageModel.isInitialized

        fun newInstance(
            imageId: String,
            report: ImageView,
            onItemSelectedNew: ImageHomeAdapterNew.ReportListener,
        ): ImageScreenMenuBottomSheetFragment {
            this.imageId = imageId
            this.report = report
            this.onItemSelectedNew = onItemSelectedNew

            return ImageScreenMenuBottomSheetFragment()
        }

        /**
         * This is the overload for when the sheet can also toggle the saved state. pos is handed
         * unchanged to the save listener.
         */
        fun newInstance(
            imageId: String,
            report: ImageView,
            onItemSelectedNew: ImageHomeAdapterNew.ReportListener?,
            onSaveListener : ImageHomeAdapterNew.SavedListener?,
            imageModel : ImagesModel,
            pos : Int,
        ): ImageScreenMenuBottomSheetFragment {
            this.imageId = imageId
            this.report = report
            this.onItemSelectedNew = onItemSelectedNew
            this.onSaveListener = onSaveListener
            this.imageModel = imageModel
            this.pos = pos
            return ImageScreenMenuBottomSheetFragment()
        }
    }

    /**
     * The cast assumes the inflated root already has a parent View when this runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set transparent background to view
        view.setBackgroundColor(Color.TRANSPARENT)

        // Set transparent background to parent (the container of BottomSheetDialogFragment)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_image_screen_menu_bottom_sheet_2,
            container,
            false
        )

        reportTextView = view.findViewById(R.id.reportTextView)
        cancelTextView = view.findViewById(R.id.cancelTextView)
        savedTextView = view.findViewById(R.id.saveTextView)

        // Report hands imageId and the report view to the listener before dismissing.
        reportTextView.setOnClickListener {
            onItemSelectedNew?.onToolSelected(imageId, report)
            dismiss() // Close the bottom sheet
        }

        cancelTextView.setOnClickListener {
            dismiss() // Close the bottom sheet
        }


        // If no model was ever supplied, the label keeps the text defined in the layout.
        if (hasImageModel()){
            if (imageModel.is_saved){
                savedTextView.text = "Saved"
            }else{
                savedTextView.text = "Save to Profile"
            }
        }

        savedTextView.setOnClickListener {
            // The fragment itself is passed to the listener, so this sheet does not dismiss itself
            // after a save. pos!! depends on pos being non-null; it starts at -1.
            onSaveListener?.onSaveChange(imageId,savedTextView,imageModel, pos!!, this)
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Defers styling until the dialog is shown, when its views are in place.
        dialog.setOnShowListener {
            setupBottomSheet(it)
        }
        return dialog
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog

        val bottomSheet = bottomSheetDialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // The lookup may return null, and then nothing is changed.
        bottomSheet?.let {
            it.setBackgroundColor(Color.TRANSPARENT)

        }
    }


}
