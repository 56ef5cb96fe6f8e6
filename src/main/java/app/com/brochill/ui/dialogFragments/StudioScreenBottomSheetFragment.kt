/*
 * Shows a bottom-sheet menu for a studio item with report, block, share and cancel rows.
 * instance() stores the view, id, listener and share flag in companion fields. Report, block and
 * share each check isReady, call the listener's onClick with the stored view, the id and an action
 * string, then dismiss. The sheet background is cleared in the same two places as in the
 * short-video menu.
 */
package app.com.brochill.ui.dialogFragments

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.com.brochill.R
import app.com.brochill.ui.listeners.MoreOptionListenerStudio

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class StudioScreenBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var reportTextView: TextView
    private lateinit var cancelTextView: TextView
    private lateinit var blockTextView :TextView
    private lateinit var shareTextView :TextView

    /**
     * The companion holds state shared by every instance; enableShare starts true and keeps the
     * last value passed to instance().
     */
    companion object{
        lateinit var id: String
        lateinit var views: View
        lateinit var onItemSelectedNew: MoreOptionListenerStudio
         var enableShare = true

        /**
         * instance() assigns all three, so this is false only if instance() never ran or stopped
         * partway.
         */
        private fun isReady() =
            ::id.isInitialized && ::views.isInitialized && ::onItemSelectedNew.isInitialized


        fun instance(view : View?,
                     quizId : String,
            itemSelectedNew: MoreOptionListenerStudio,
        enableShare : Boolean
        ) : StudioScreenBottomSheetFragment {
            id = quizId
            // The view must not be null: a null view throws NullPointerException here, after id
            // has already been set.
            views = view!!
            onItemSelectedNew = itemSelectedNew
            this.enableShare = enableShare
            return StudioScreenBottomSheetFragment()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.TRANSPARENT)
        view.parent.let { parent ->
            (parent as View).setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_studio_screen_bottom_sheet, container, false)
        reportTextView = view.findViewById(R.id.reportTextView)
        cancelTextView = view.findViewById(R.id.cancelTextView)
        blockTextView = view.findViewById(R.id.blockProfile)
        shareTextView = view.findViewById(R.id.ShareOption)
        // GONE also removes the row's space from the layout, not just its content.
        if (!enableShare) shareTextView.visibility = View.GONE

        reportTextView.setOnClickListener {
                // Companion.id is written out because a bare id inside the fragment resolves to
                // the fragment's own Int id; the string report, block or share tells the listener
                // which row was tapped.
                if (isReady()) onItemSelectedNew.onClick(views, Companion.id.toString(),"report")
            dismiss()
        }

        cancelTextView.setOnClickListener {
            dismiss()
        }

        blockTextView.setOnClickListener {
            if (isReady()) onItemSelectedNew.onClick(views, Companion.id.toString(),"block")
            dismiss()
        }

        // This row is only reachable when enableShare was true, since it is otherwise gone from
        // the layout.
        shareTextView.setOnClickListener {
            if (isReady()) onItemSelectedNew.onClick(views, Companion.id.toString(),"share")
            dismiss()
        }

        return view
    }

    // Makes the bottom sheet container transparent once the dialog is shown
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = super.onCreateDialog(savedInstanceState)
        mDialog.setOnShowListener { dialog ->
            setupBottomSheet(dialog)
        }

        return mDialog as BottomSheetDialog
    }

    // Clears the background of the bottom sheet container
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val sheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            sheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }
}
