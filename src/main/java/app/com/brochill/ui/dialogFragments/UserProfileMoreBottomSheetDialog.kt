package app.com.brochill.ui.dialogFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.com.brochill.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The "more" sheet of an item on the user's own profile tabs: a report row and a cancel row.
 */
class UserProfileMoreBottomSheetDialog(
    private val listener: UserProfileMoreBottomSheetListener? = null
) : BottomSheetDialogFragment() {

    interface UserProfileMoreBottomSheetListener {
        fun clickedOnReport()
        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.more_bottom_sheet_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These items can't be saved from here, so the save row is hidden.
        view.findViewById<TextView>(R.id.saveTextView).visibility = View.GONE
        view.findViewById<TextView>(R.id.reportTextView).setOnClickListener {
            listener?.clickedOnReport()
            dismiss()
        }
        view.findViewById<TextView>(R.id.cancelTextView).setOnClickListener {
            listener?.cancel()
            dismiss()
        }
    }
}
