/*
 * Shows a dialog listing report reasons from the given string list and sends the user's choice to
 * callers. Tapping a row through DialogAdapter stores its text and position, turns the report
 * button on, and shows the free-text field only for the "others" row. Pressing report calls one of
 * the two callbacks with quiz as the last argument, then dismisses. Every dismissal also calls
 * OnDismiss.cancelPopup. Callers should set the callbacks with setOnclick and setOnclickOthers
 * before the user presses report, because an unset one is skipped while the dialog still closes.
 */
package com.image.stories.images.component

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.image.stories.R
import com.image.stories.images.adapters.DialogAdapter

class CustomDialogListView(
    activity: FragmentActivity,
    adapter: ArrayList<String>,
    quizId: String,
    val onDismiss: OnDismiss? = null,
) : Dialog(activity), View.OnClickListener {
    var activity: FragmentActivity = activity
    var list: ArrayList<String> = adapter
    /**
     * Passed unchanged as the second argument of both report callbacks.
     */
    var quiz: String = quizId

    interface OnDismiss {
        fun cancelPopup()
    }

    override fun cancel() {
        super.cancel()
    }

    /**
     * Dialog.cancel also ends in dismiss, so back-press, the cancel button and a sent report all
     * reach cancelPopup here.
     */
    override fun dismiss() {
        super.dismiss()
        onDismiss?.cancelPopup()
    }

    var dialog: Dialog? = null
    lateinit var report: TextView
    lateinit var reports: String
    lateinit var others: EditText


    lateinit var adapter: DialogAdapter
    lateinit var cancel: TextView
    /**
     * Index of the last tapped row; its initial 0 is never reported because report stays disabled
     * until a row is tapped.
     */
    var position: Int = 0
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    internal var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.fragment_report_dialog)
        val recyclerDialog = findViewById<RecyclerView>(R.id.recycler_dialog)
        report = findViewById(R.id.report)
        cancel = findViewById(R.id.cancel_dialog)
        others = findViewById(R.id.others_reason)
        // Disabled and grey until clickOnItem enables it, so a report cannot be sent with no
        // reason chosen.
        report.isEnabled = false
        report.setTextColor(activity.resources.getColor(R.color.gray))
        recyclerDialog.layoutManager = LinearLayoutManager(activity)
        report.setOnClickListener {
            // The visibility of the text field decides the path, and it is visible only after the
            // "others" row was the last one tapped.
            if (others.visibility == View.VISIBLE) {
                // An empty reason keeps the dialog open and only shows a toast.
                if (others.text.isNotEmpty()) {
                    onClickItemOthers?.invoke(others.text.toString(), quiz)
                    dismiss()
                } else
                    Toast.makeText(context, "Enter a Reason", Toast.LENGTH_SHORT).show()
            } else {
                onClickItem?.invoke(position, quiz)
                dismiss()
            }
        }
        cancel.setOnClickListener {
            dismiss()
        }

        adapter = DialogAdapter(list,
            object : DialogAdapter.RecyclerDialogClickListener {
                override fun clickOnItem(data: String, pos: Int) {
                    reports = data
                    position = pos
                    report.isEnabled = true
                    // Exact, case-sensitive match; any other row hides the field, so a later
                    // report takes the position path.
                    if (data == "others") {
                        others.visibility = View.VISIBLE
                    } else {
                        others.visibility = View.GONE
                    }
                    report.setTextColor(activity.resources.getColor(R.color.color_primary))
                    // Posting defers the full rebind until after this click callback returns,
                    // rather than running it inside the adapter's own click handling.
                    recyclerDialog.post {
                        adapter.notifyDataSetChanged()
                    }
                }
            })
        recyclerDialog?.adapter = adapter

    }


    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * Receives the tapped row's position and quiz; onClickItemOthers receives the typed reason and
     * quiz.
     */
    var onClickItem: ((Int, String) -> Unit)? = null
    var onClickItemOthers: ((String, String) -> Unit)? = null

    fun setOnclick(listener: (Int, String) -> Unit) {
        this.onClickItem = listener
    }

    fun setOnclickOthers(listener: (String, String) -> Unit) {
        this.onClickItemOthers = listener
    }
}
