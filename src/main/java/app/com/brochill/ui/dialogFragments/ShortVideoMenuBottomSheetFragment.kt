/*
 * Shows a bottom-sheet menu for a short-video quiz item with save or remove, report and cancel
 * rows. newInstance stores its arguments in companion fields before building the fragment, and
 * onCreateView's click handlers read them later. onAttach may replace the listeners with the host
 * activity. Save and report first check isReady, then call a listener, and every row ends by
 * dismissing the sheet. Transparency is applied twice: to the root and its parent in
 * onViewCreated, and to the design_bottom_sheet container once the dialog is shown.
 */
package app.com.brochill.ui.dialogFragments

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.com.brochill.R
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.network.model.QuizItem
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.util.AppController
import app.com.brochill.util.helpers.ShortVideosActionListener

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ShortVideoMenuBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var saveTextView: TextView
    private lateinit var reportTextView: TextView
    private lateinit var cancelTextView: TextView

    /**
     * These fields live in the companion, so every instance shares them and reads whatever the
     * last newInstance or onAttach call wrote.
     */
    companion object {
        lateinit var quizId: String
        lateinit var item: QuizItem
        lateinit var adapterListener: QuizAdapterNew.AdapterListener
        lateinit var actionListener: ShortVideosActionListener
        var adapterPosition: Int = 0

        /**
         * Reading an unassigned lateinit throws UninitializedPropertyAccessException, so the
         * handlers call this first; quizId is not part of the check.
         */
        private fun isReady() =
            ::item.isInitialized && ::adapterListener.isInitialized && ::actionListener.isInitialized

        fun newInstance(
            item: QuizItem,
            adapterPosition: Int,
            actionListener: ShortVideosActionListener,
            quizId: String,
            adapterListener: QuizAdapterNew.AdapterListener
        ): ShortVideoMenuBottomSheetFragment {
            this.item = item
            this.quizId = quizId
            this.adapterListener = adapterListener
            this.adapterPosition = adapterPosition
            this.actionListener = actionListener
            return ShortVideoMenuBottomSheetFragment()
        }

        /**
         * This overload assigns no listeners, so isReady stays false unless an earlier call or
         * onAttach set them; save and report then only log or dismiss.
         */
        fun newInstance(
            item: QuizItem,
            adapterPosition: Int,
            quizId: String
        ): ShortVideoMenuBottomSheetFragment {
            this.item = item
            this.quizId = quizId
            this.adapterPosition = adapterPosition
            return ShortVideoMenuBottomSheetFragment()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing both the root and its direct parent stops a default sheet background from
        // showing behind the layout.
        view.setBackgroundColor(Color.TRANSPARENT)
        view.parent.let { parent ->
            (parent as View).setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * If the host activity implements an interface, it becomes that listener; a failed cast is
     * swallowed and leaves the earlier value, or none.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            adapterListener = activity as QuizAdapterNew.AdapterListener
        } catch (_: java.lang.ClassCastException) {
        }

        try {
            actionListener = activity as ShortVideosActionListener
        } catch (_: java.lang.ClassCastException) {
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_short_video_menu_bottom_sheet, container, false)
        saveTextView = view.findViewById(R.id.saveTextView)
        reportTextView = view.findViewById(R.id.reportTextView)
        cancelTextView = view.findViewById(R.id.cancelTextView)

        // A saved item shows the remove label; otherwise the layout's own text stays.
        if (isReady() && item.saved) saveTextView.text = getString(R.string.short_menu_remove)

        saveTextView.setOnClickListener {
            // The analytics event is logged even when isReady is false.
            AppController.getInstance()
                .putEvent(FirebaseEvents.uncustomized_video_save_button_clicks.name)
            if (isReady()) {
                // The flag is flipped before the callback, so the listener gets the new state: an
                // item with saved true arrives with saved false.
                item.saved = !item.saved
                actionListener.onUserWantsTo(item, adapterPosition, "save_short")
            }

            dismiss()
        }

        reportTextView.setOnClickListener {
            // Passes the item's own quizId, not the companion quizId, with a null first argument.
            if (isReady()) adapterListener.report(null, item.quizId)
            dismiss()
        }

        cancelTextView.setOnClickListener {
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
