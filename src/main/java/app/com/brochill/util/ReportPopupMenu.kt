/*
 * Shows a popup menu anchored to a view and, when its report item is chosen, opens a single-choice
 * dialog listing the suggestionName of each entry in a ReportSuggestionResponse's data. The
 * dialog's Report button reads the checked row and passes the matching ReportItem and a comment id
 * to reportComment, or shows a toast when no row is checked. Row positions match data indices
 * because the adapter is filled in data order.
 */
package app.com.brochill.util

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import app.com.brochill.R
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse

class ReportPopupMenu() {
    fun init(context: Context, view: View) {
        val popupMenu =
            PopupMenu(context, view)
        popupMenu.inflate(R.menu.report_menu)
        // Returning true consumes the click for the report item; any other menu item returns false
        // and is left to default handling.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_report_others_comment -> {
                    Utils.flog("user has clicked report")
                    var reportSuggestionResponse = ReportSuggestionResponse()
                    showReportSuggestionDialog(context, "asdf", reportSuggestionResponse)
                    true
                }
                else -> false
            }
        }
        popupMenu.show()
    }

    private fun showReportSuggestionDialog(
        context: Context,
        commentId: String,
        response: ReportSuggestionResponse
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Choose a Reason")
        // -1 tells setSingleChoiceItems to start with no row checked.
        var selectedIndex = -1
        val adapter = ArrayAdapter<String?>(context, R.layout.resport_suggestion_item)
        for (item in response.data) {
            adapter.add(item.suggestionName)
        }
        // Tapping a row only checks it and refreshes the list; the dialog stays open until a
        // button is pressed.
        builder.setSingleChoiceItems(
            adapter,
            selectedIndex
        ) { dialog, which -> adapter.notifyDataSetChanged() }
        builder.setNegativeButton("Cancel") { dialog, which -> }
        builder.setPositiveButton("Report") { dialog, which ->
            val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
            // checkedItemPosition is -1 when nothing is checked, so a Report tap without a choice
            // only raises the toast.
            if (selectedPosition != -1) {
                reportComment(context, commentId, response.data[selectedPosition])
            } else {
                Toast.makeText(context, "Choose a Reason to report", Toast.LENGTH_SHORT).show()
            }
        }

        // Create the AlertDialog
        val dialog: AlertDialog? = builder.create()
        // getButton returns null until the dialog is shown, so both buttons are tinted with
        // blue_high from the show listener.
        dialog?.setOnShowListener(DialogInterface.OnShowListener {
            val btnPositive = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            btnPositive.setTextColor(context.resources.getColor(R.color.blue_high))
            val btnNeutral = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            btnNeutral.setTextColor(context.resources.getColor(R.color.blue_high))
        })
        // Tapping outside does not dismiss, so the dialog closes through its buttons or back.
        dialog?.setCanceledOnTouchOutside(false)
        if (!dialog!!.isShowing)
            dialog.show()
        else
            dialog?.dismiss()
    }

    private fun reportComment(context: Context, commentId: String, reportItem: ReportItem) {
    }

}
